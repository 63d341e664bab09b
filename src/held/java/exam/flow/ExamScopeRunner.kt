/*
 * Produces an exam step by handing this runner, with its session continuation, crash reporting,
 * answer state, event handler and analytics, to runExamScope.
 */
package exam.flow

import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import kotlinx.coroutines.coroutineScope
import app.exam.events.TestEventHandler
import app.answers.AnswerState

internal class ExamScopeRunner(
    private val sessionScope: FetchCertificateContinuation,
    private val config: CrashReportingProvider,
    private val repository: AnswerState,
    private val timer: TestEventHandler,
    private val analytics: Analytics,
) : StepProvider {
    companion object;
    /**
     * coroutineScope returns only after every child coroutine started inside it has finished.
     */
    override suspend fun produceStep(): Result<Any?> = coroutineScope { runExamScope(this@ExamScopeRunner) }
}
