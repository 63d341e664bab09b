/*
 * Fetches this app's own PackageInfo with no flags through the PackageInfoFlags overload from API
 * 33; an unknown package throws NameNotFoundException.
 */
package app.runtime;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfos {
    public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }
}
