package reporting

import app.core.model.CrashReportingProvider

/**
 * Reports an error that a screen handled (it stays open) to crash reporting, as a non-fatal event.
 */
class ErrorReporter(private val crashReportingProvider: CrashReportingProvider) {
    fun report(throwable: Throwable) = crashReportingProvider.logException(throwable)
}
