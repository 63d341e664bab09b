/*
 * Recovery runs in two fixed steps: an optional analytic is sent through the repository's
 * examStorage, cast to AnalyticsRepositoryImpl, and then ClearStoredDataJob for the same
 * repository and request runs inside runProctored on the scopeProvider, cast to ProctorScope.
 */
package app.storage2

import app.core.model.ProctorScope
import app.dashboard.repository.AnalyticsRepositoryImpl
import app.exam.model.SubmitAnswerRequest
import exam.flow.ExamErrorReport

/**
 * Logs a cancelled answer submission, if any, and then clears the stored data inside the proctored scope.
 */
internal class AnswerSubmitRecovery(
    private val cause: Throwable?,
    private val repository: ExamSessionRepository,
    private val request: SubmitAnswerRequest,
) {
    suspend fun invoke() {
        val throwable = this.cause
        // A null cause skips logging, but the clearing step below still runs.
        if (throwable != null) {
            (this.repository.examStorage as AnalyticsRepositoryImpl).logAnalytic(
                "DBG_SUBMIT_ANSWER_CANCELLATION",
                ExamErrorReport(4, throwable),
            )
        }
        (this.repository.scopeProvider as ProctorScope).runProctored {
            ClearStoredDataJob(this@AnswerSubmitRecovery.repository, this@AnswerSubmitRecovery.request).invoke()
        }
        return Unit
    }
}
