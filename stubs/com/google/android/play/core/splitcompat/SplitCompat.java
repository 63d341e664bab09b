// Stand-in for Play Feature Delivery's SplitCompat (com.google.android.play:feature-delivery), which
// Maven Central does not serve. The app runs here as one APK without splits, so there is nothing to
// load: each install reports success.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {

    public static boolean install(Context context) {
        return context != null;
    }

    public static boolean installActivity(Context context) {
        return context != null;
    }
}
