package com.google.firebase;

/** Stand-in for Firebase's network failure: the account service could not be reached. */
public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
