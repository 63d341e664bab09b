package install

import android.content.Context

/**
 * The package that installed the app (a store, or null for a side-loaded install), read once when a
 * process other than the main one starts.
 */
object InstallerPackageName {
    @Volatile
    var value: String? = null
        private set

    @Suppress("DEPRECATION")
    fun initialize(context: Context) {
        value = context.packageManager.getInstallerPackageName(context.packageName)
    }
}
