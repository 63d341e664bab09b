package app.core.model

import com.valviren.mpp.domain.core.repositories.CrashReportingRepository

/**
 * Reports errors to the crash service: fatal and non-fatal events, and the user they belong to.
 * Also the domain's CrashReportingRepository, the same reporter under the domain's member names.
 */
interface CrashReportingProvider : CrashReportingRepository {
    override fun logFatalEvent(throwable: Throwable)

    fun setUserId2(userIdString: String)

    fun logNonFatalEvent(message: String?, throwable: Throwable)

    /** A handled error, reported as a non-fatal event with no message. */
    fun logException(throwable: Throwable) = logNonFatalEvent(null, throwable)

    override fun setUserId(userId: String) = setUserId2(userId)

    override fun logNonFatalEvent(exception: Throwable) = logNonFatalEvent(null, exception)
}
