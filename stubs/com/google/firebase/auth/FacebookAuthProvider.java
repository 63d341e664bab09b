package com.google.firebase.auth;

/** Stand-in: a Facebook access token as a credential. */
public final class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
