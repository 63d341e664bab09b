// Stand-in for Firebase Installations' token result (com.google.firebase:firebase-installations; served,
// but it needs a Firebase project that this build cannot have); see FirebaseInstallations.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();
}
