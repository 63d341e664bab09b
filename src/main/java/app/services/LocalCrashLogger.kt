/*
 * Sends crash-reporting calls to logcat at debug level under a single tag. The non-fatal variant
 * logs only the throwable, not the message.
 */
package app.services

import android.util.Log
import app.core.model.CrashReportingProvider

class LocalCrashLogger : CrashReportingProvider {

    override fun logFatalEvent(throwable: Throwable) {
        Log.d("Crash Local Log", "logFatalEvent", throwable)
    }

    override fun setUserId2(userIdString: String) {
        Log.d("Crash Local Log", "setUserId(userIdString: $userIdString)")
    }

    override fun logNonFatalEvent(message: String?, throwable: Throwable) {
        Log.d("Crash Local Log", "logNonFatalEvent", throwable)
    }

    companion object
}
