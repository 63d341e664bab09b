// Stand-in for Play Feature Delivery's SplitInstallManager (com.google.android.play:feature-delivery),
// which Maven Central does not serve. The app asks it only to remove a feature's split later.
package com.google.android.play.core.splitinstall;

import com.google.android.gms.tasks.Task;

import java.util.List;

public interface SplitInstallManager {
    Task<Void> deferredUninstall(List<String> moduleNames);
}
