package app.core.model

/**
 * Reports crashes and handled errors of the app; [app.services.LocalCrashLogger] writes them to the
 * debug log.
 */
interface CrashReportingProvider {
    fun logFatalEvent(throwable: Throwable)

    fun setUserId2(userIdString: String)

    fun logNonFatalEvent(message: String?, throwable: Throwable)
}
