/*
 * Receives the two ProviderInstaller outcome callbacks and writes a debug-level log line for each
 * under the shared tag "ProviderInstaller". Nothing else happens on either path.
 */
package app.core3;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;

/**
 * Logs the outcome of the security provider installation.
 */
public final class ProviderInstallListener implements ProviderInstaller.ProviderInstallListener {

    @Override
    public final void onProviderInstalled() {
        Log.d("ProviderInstaller", "onProviderInstalled()");
    }

    @Override
    public final void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        Log.d("ProviderInstaller", "onProviderInstallFailed");
    }
}
