package com.google.firebase;

/** Stand-in for Firebase's throttling failure. */
public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
