// Stand-in for Play Feature Delivery's SplitInstallManagerFactory (com.google.android.play:feature-delivery),
// which Maven Central does not serve: it hands out a manager for the one APK that the app runs as.
package com.google.android.play.core.splitinstall;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public class SplitInstallManagerFactory {

    public static SplitInstallManager create(Context context) {
        // The one APK holds every feature, so there is no split to remove.
        return moduleNames -> Tasks.forResult(null);
    }
}
