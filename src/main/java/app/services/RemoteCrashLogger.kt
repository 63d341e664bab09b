package app.services

import app.core.model.CrashReportingProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crash reporter that sends events to Crashlytics; a non-fatal event's message goes to its log
 * before the throwable.
 */
class RemoteCrashLogger : CrashReportingProvider {

    override fun logFatalEvent(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun setUserId2(userIdString: String) {
        FirebaseCrashlytics.getInstance().setUserId(userIdString)
    }

    override fun logNonFatalEvent(message: String?, throwable: Throwable) {
        message?.let { FirebaseCrashlytics.getInstance().log(it) }
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
