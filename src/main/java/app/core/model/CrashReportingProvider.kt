package app.core.model

/**
 * Reports errors to the crash service: fatal and non-fatal events, and the user they belong to.
 */
interface CrashReportingProvider {
    fun logFatalEvent(throwable: Throwable)

    fun setUserId2(userIdString: String)

    fun logNonFatalEvent(message: String?, throwable: Throwable)

    /** A handled error, reported as a non-fatal event with no message. */
    fun logException(throwable: Throwable) = logNonFatalEvent(null, throwable)
}
