// Stand-in for Play Feature Delivery's SplitInstallManager (com.google.android.play:feature-delivery),
// which Maven Central does not serve. The app holds one without calling it.
package com.google.android.play.core.splitinstall;

public interface SplitInstallManager {
}
