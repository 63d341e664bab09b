package app.payment2

import android.content.Context

/** PayTM's app check, as the PayTM launch asks it. */
object AnalyticsLogger {
    /** Whether the PayTM app is installed on the device. */
    fun isPaytmAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("net.one97.paytm", 0)
        true
    } catch (e: Exception) {
        false
    }
}
