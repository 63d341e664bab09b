// Stand-in for Firebase Remote Config's value (com.google.firebase:firebase-config, not served); see
// FirebaseRemoteConfig.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();

    int getSource();
}
