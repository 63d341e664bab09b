// Stand-in for Firebase Remote Config's client exception (com.google.firebase:firebase-config, not
// served): a fetch that could not reach the backend; see FirebaseRemoteConfig.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigClientException extends FirebaseException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }
}
