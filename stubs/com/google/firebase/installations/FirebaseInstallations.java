// Stand-in for Firebase Installations (com.google.firebase:firebase-installations). The registry serves
// it (18.0.0), but it needs an initialized FirebaseApp with a Firebase project's options and that project's
// backend, which this build cannot have (no project options; its partner firebase-config is not served):
// getInstance() would throw. It hands out this process's installation auth token, made once at random, and
// registers nothing with a server.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forResult(new InstallationTokenResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
