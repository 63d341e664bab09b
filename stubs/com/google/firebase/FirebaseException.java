package com.google.firebase;

/** Stand-in for Firebase's base exception (Firebase is not on Maven Central); see auth/FirebaseAuth. */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
