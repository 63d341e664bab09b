package com.google.firebase.auth;

/** Stand-in: an account with that email exists already. */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    /**
     * The real class also carries getUpdatedCredential(); this one doesn't.
     */
    private final String email;

    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage, String email) {
        super(errorCode, detailMessage);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
