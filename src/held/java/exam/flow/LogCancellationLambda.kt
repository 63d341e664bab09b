/*
 * Sends a debug cancellation event to analytics, reporting only the throwable's message.
 */
package exam.flow

internal suspend fun ExamScopeRunner.logCancellation(
    error: Throwable
) {

    analytics.logAnalytic(

        event = "DBG_CANCELLATION_EXCEPTION",

        report = {
            ExamErrorReport(
                error = error.message
            )
        }
    )
}
