package com.google.firebase.auth;

/** Stand-in: a wrong password, a malformed email or a refused provider credential. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
