package com.google.firebase.auth;

/** Stand-in for a provider's sign-in credential: the provider and the token it gave. */
public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
