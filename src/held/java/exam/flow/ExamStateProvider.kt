package exam.flow

import app.exam.items.SwitchableFlow
import app.selectors.SessionKeySelector
import app.storage2.ExamSessionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.zip
import app.answers.AnswerState

class ExamStateProvider(private val repository: AnswerState) {

    /**
     * Null sessions are dropped before the deduplication, so the key selector only ever sees
     * non-null values.
     */
    fun stateFlow() =
        ExamFlowMapper(
            ExamFlowMapper((repository as ExamSessionRepository).observeSessions(), 11)
                .filterNotNull()
                .distinctUntilChangedBy(SessionKeySelector(6)),
            12,
        )

    /**
     * Only the first emitted TestVariant is read, so later changes to the test data do not switch
     * the chosen flow.
     */
    suspend fun resolveFlow(): Flow<Any?> {
        return when (
            (repository as ExamSessionRepository).observeTestData().first()
                as app.flow.sittings.TestVariant
        ) {
            // MSE section variants are given the session flow alone, deduplicated by the session
            // key and with null sessions dropped.
            app.flow.sittings.TestVariant.MSE_RW,
            app.flow.sittings.TestVariant.MSE_INT,
            app.flow.sittings.TestVariant.MSE_WRITING,
            app.flow.sittings.TestVariant.MSE_SPEAKING -> {
                SwitchableFlow(
                    ExamFlowMapper(
                        ExamFlowMapper((repository as ExamSessionRepository).observeSessions(), 13)
                            .filterNotNull()
                            .distinctUntilChangedBy(SessionKeySelector(5)),
                        14,
                    ),
                    6,
                )
            }
            // The monitoring and PTE variants pair the test data with the session state. zip waits
            // for one value from each flow and ends when either flow ends.
            app.flow.sittings.TestVariant.MSE_MONITORING,
            app.flow.sittings.TestVariant.MSE_SATELLITE -> {
                SwitchableFlow(ExamFlowMapper((repository as ExamSessionRepository).getTestDataFlow(), 16), 8)
                    .zip(stateFlow(), MappingFunction(3, null, 0))
            }
            app.flow.sittings.TestVariant.PTE_QUIZ,
            app.flow.sittings.TestVariant.PTE_START -> {
                SwitchableFlow(ExamFlowMapper((repository as ExamSessionRepository).getTestDataFlow(), 15), 7)
                    .zip(stateFlow(), MappingFunction(3, null, 1))
            }
            // This variant has no flow and throws IllegalStateException.
            app.flow.sittings.TestVariant.PTE_ASQ_ONLY -> {
                error("Not implemented")
            }
        }
    }
}
