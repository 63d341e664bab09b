/*
 * Ends a test abandoned by the user. It reads the test data's title, the first session emission,
 * the test data and a section value in order, and reports them in an ExamTerminated event. It then
 * runs the exam with TEST_ABANDONED_BY_USER.
 */
package app.template

import app.core.network.TestEndReason
import app.exam.events.ExamTerminated
import app.exam.events.TestEventHandler
import app.flow.sittings.CancellationReason
import app.flowutil.CurrencyProvider
import app.storage2.ExamSessionRepository
import app.repository.AnswerState
import exam.flow.collectWrapper
import exam.flow.ExamSession
import exam.flow.RepositoryHolder
import exam.flow.SectionFlowBlock
import exam.flow.SectionWithSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class ExamResultSubmitter(
    private val testAbandonSource: ExamSession,
    private val submitter: TestEventHandler,
    private val examSource: AnswerState,
    private val sessionSource: RepositoryHolder,
    private val resultSource: SectionWithSession
) {
    /**
     * Each first() suspends until its flow emits and throws if the flow completes empty. Where
     * firstOrNull is used, an empty flow leaves timelines or mode null instead.
     */
    suspend fun finishTest(reason: CancellationReason) =
        run {
            // The cast throws ClassCastException if examSource is any other AnswerState;
            // sessionSource.repository is cast the same way.
            val packages = (examSource as ExamSessionRepository)
                .getTestDataFlow().first()
                .title()

            val timelines = flow<Any?> {
                collectWrapper(
                    this,
                    (sessionSource.repository as ExamSessionRepository).observeSessions(),
                )
            }.firstOrNull()

            val tests = (examSource as ExamSessionRepository)
                .observeTestData().first()

            val mode = CurrencyProvider(flow<Any?> { SectionFlowBlock(resultSource).invoke(this) }, 2).firstOrNull()

            // These casts let null through but throw if the collected values are non-null values
            // of another type.
            submitter.handle(ExamTerminated(reason, tests, packages, timelines as Int?, mode as String?))

            testAbandonSource
                .runExam(TestEndReason.TEST_ABANDONED_BY_USER)
        }
}
