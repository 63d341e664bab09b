package com.google.firebase.auth;

/** Stand-in: the ID token that the account service gave at sign-in. */
public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
