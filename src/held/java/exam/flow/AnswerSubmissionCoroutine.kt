package exam.flow

import app.exam.events.ResponseSubmission
import app.exam.events.ResponseSubmissionResult
import app.exam.model.NextItemEvent
import app.exam.model.NextItemFromProgressEvent
import app.flow.sittings.AssessmentType
import com.valviren.kmp.exam.data.dtos.ExamProgressDTO
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Specialized coroutine for handling answer submission with the 5-second timeout pattern.
 * 
 * This class encapsulates the logic for submitting answers with:
 * - Parallel save of the cached responses
 * - 5-second timeout detection
 * - Fallback to the current session recommendations
 * 
 * <h4>Business Logic Breakdown:</h4>
 * 1. Launch the parallel save of the cached responses
 * 2. Poll for completion every 100ms, up to 5000ms (5 second timeout)
 * 3. If success: move on with the first recommendation of the saved progress
 * 4. If timeout: cancel request, report the result and move on to the next unanswered recommendation
 * 5. If the save fails: report the error and move on to the next unanswered recommendation
 * 
 * @property owner Runner holding the repository, event handler and session scope
 */
class AnswerSubmissionCoroutine(
    private val owner: ExamScopeRunner
) {

        /**
         * Returns whatever sessionScope.handleEvent returns, except on cancellation, which returns
         * a failure.
         */
        suspend fun CoroutineScope.invokeSuspend(): Result<Any?> {
            val section = owner.repository.observeTestData().first()
            val testData = owner.repository.observeSessions().first()
            val inMemoryAnswers = testData.cachedResponses
            // The fallback item is picked before saving: the first recommendation whose item id
            // has no cached response, or null if every one is answered. This suspends until the
            // session has a non-null progress.
            val nextItemOrNull =
                owner.repository.observeSessions().map { it.progress }.filterNotNull().first().recommendations.firstOrNull {
                    !inMemoryAnswers.map { itemResponse -> itemResponse.itemId }.contains(it.item.id)
                }
            // Only the core skills sections report answer ids, flattened across all cached
            // responses. Every other section sends an empty list.
            val coreIds = when (section) {
                AssessmentType.CORE_SKILLS, AssessmentType.CORE_SKILLS_ADAPTIVE, AssessmentType.MINI_CORE_SKILLS, AssessmentType.MINI_CORE_SKILLS_ADAPTIVE -> {
                    inMemoryAnswers.map { it.answerIds }.flatten()
                }

                else -> emptyList()
            }

            owner.timer.handle(
                ResponseSubmission(
                    sittingId = testData.sittingId,
                    section = testData.currentSection?.type,
                    coreIds = coreIds,
                    itemIds = inMemoryAnswers.map { it.itemId }
                )
            )
            // The save runs concurrently in this scope so the loop below can stop waiting without
            // stopping it first.
            val result: Deferred<Result<ExamProgressDTO>> = async {
                SaveSectionsLambda(owner, inMemoryAnswers)()
            }

            // At most 50 checks of 100 ms each. A save that finishes early is seen within about
            // 100 ms.
            var timeWaited = 0
            val timeout = 5000
            while (timeWaited < timeout && !result.isCompleted) {
                delay(100)  // Check every 100 milliseconds
                timeWaited += 100
            }

            val isComplete = result.isCompleted

            if (!isComplete) {
                // On timeout the save is dropped, and the exam moves on to the fallback item
                // instead of the server's progress.
                result.cancel(CancellationException("Request did not finish in a timely manner"))
                owner.timer.handle(
                    ResponseSubmissionResult(
                        coreIds = coreIds,
                        isExamEnd = false,
                        responseSubmitted = isComplete
                    )
                )
                return owner.sessionScope.handleEvent(
                    NextItemEvent(nextItem = nextItemOrNull)
                )
            }

            try {
                // getOrThrow turns a failed save into an exception handled by the catch blocks
                // below.
                val progress = result.await().getOrThrow()
                owner.timer.handle(
                    ResponseSubmissionResult(
                        coreIds = coreIds,
                        isExamEnd = true,
                        responseSubmitted = isComplete
                    )
                )
                // An empty recommendations list throws here and ends in the general catch, which
                // uses the fallback item.
                return owner.sessionScope.handleEvent(NextItemFromProgressEvent(progress.recommendations.first()))
            } catch (e: CancellationException) {
                val error = Throwable("[CancellationException] Failed to submit answer: $e - ${e.message}")
                GlobalScope.launch(Dispatchers.Default) {
                    LogCancellationLambda(owner, error)()
                }
                owner.crashReporter.reportException(error)
                return Result.failure(e)
            } catch (e: Throwable) {
                owner.crashReporter.reportException(e)
                owner.timer.handle(
                    ResponseSubmissionResult(
                        coreIds = coreIds,
                        isExamEnd = false,
                        responseSubmitted = isComplete
                    )
                )
                return owner.sessionScope.handleEvent(
                    NextItemEvent(nextItem = nextItemOrNull)
                )
            }
        }
    }
