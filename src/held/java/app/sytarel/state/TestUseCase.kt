/*
 * Marks every question of the current item as answered with no answers and an override that
 * records the proctoring event, then picks the next item. The saved responses are read back from
 * the session flow, and the first recommended item with no response becomes the next target. If
 * one exists, submission runs in the background; otherwise all responses are force-submitted and
 * the first item the submission returns is used. The chosen state goes to the result handler,
 * whose result is returned.
 */
package app.sytarel.state

import app.core.model.CrashReportingProvider
import app.exam.answer.AnswerState
import app.exam.model.FailedRecommendationState
import app.exam.model.FetchedRecommendationState
import app.exam.model.NextRecommendationState
import app.exam.model.ResponseOverride
import app.flow.items.ExportUseCase
import app.brivalia.SytarelEventType
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.AddSittingContinuation
import exam.flow.ItemStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Invalidates the current item after a sytarel event by saving an empty, overridden response
 * for each of its questions, then moving to the next item.
 */
class TestUseCase(
    val logger: CrashReportingProvider,
    val examRepository: AnswerState,
    val questionSource: AddSittingContinuation,
    val resultHandler: ItemStateHandler,
    val config: ExamFlowEvent,
    val chatStatusSource: ExportUseCase,
) {
    @Suppress("ReturnCount")
    suspend operator fun invoke(reason: SytarelEvent): Result<Unit> {
        // Get questions from current item
        val currentItem = questionSource.getCurrentItemQuestions().single()
        // The flow's single value may be null, which means there is no current item; single()
        // itself throws if the flow emits no value or more than one.
        if (currentItem == null) {
            val exception = Throwable(
                "Failed to invalidate item for reason: $reason"
            )
            logger.logException(exception)
            return Result.failure(exception)
        }

        // Create a response override with the reason
        val responseOverride = ResponseOverride(
            true,
            config.sittingId,
            when (reason) {
                // The when has no else branch, so every SytarelEvent must map to a
                // SytarelEventType.
                SytarelEvent.OUT_OF_APP -> SytarelEventType.SYTAREL_OUT_OF_APP
                SytarelEvent.LONG_CAMERA_PAUSE -> SytarelEventType.SYTAREL_LONG_CAMERA_PAUSE
                SytarelEvent.SCREENSHOT_TAKEN -> SytarelEventType.SYTAREL_SCREENSHOT_TAKEN
            },
        )

        // Create responses for all questions with the override
        currentItem.tasks.forEach { question ->
            val hasChatted = if (currentItem.template == TemplateType.HAVE_A_CHAT) {
                // Chat status is looked up only for chat-template items, taking the first value
                // the flow emits for this question.
                chatStatusSource.getChatStatus(
                    questionId = question.id,
                    taskId = currentItem.itemId
                ).first()
            } else {
                false
            }
            examRepository.saveResponse(
                taskId = currentItem.itemId,
                questionId = question.id,
                answers = emptyList(),
                type = question.type,
                override = responseOverride,
                hasChatted = hasChatted
            )
        }

        // This check runs after the loop, but with no tasks the loop saved nothing, so returning
        // here has no side effects.
        if (currentItem.tasks.isEmpty()) {
            val exception = Throwable(
                "No questions to invalidate for the current item. Decided to skip invalidation."
            )
            logger.logException(exception)
            return Result.failure(exception)
        }

        val recommendation = examRepository.observeSessions()
            .map { it.responses }
            .first()
        // filterNotNull makes this suspend until a session with non-null progress is emitted.
        val progress = examRepository.observeSessions()
            .map { it.progress }
            .filterNotNull()
            .first()
        val respondedTaskIds = recommendation.map { it.taskId }
        val recommendations = progress.recommendedItems
        // For example, with recommended items A and B and a response for A, B is chosen.
        val nextRecommendation = recommendations.find {
            it.item.id !in respondedTaskIds
        }

        val nextTaskState = if (nextRecommendation != null) {
            // Submit the pending responses in the background and move on to the next recommended item
            with(CoroutineScope(coroutineContext)) {
                // Launched in the caller's coroutine context, so invoke returns without waiting
                // for this submission.
                launch {
                    examRepository.submitResponses(recommendation, forceSubmitAll = false)
                }
            }
            NextRecommendationState(nextRecommendation)
        } else {
            // Submit all responses and continue with the first recommendation returned after submitting
            val submitResult = withContext(Dispatchers.Default) {
                examRepository.submitResponses(recommendation, forceSubmitAll = true)
            }
            try {
                // A failed submit result or an empty recommendation list both throw here and end
                // up as FailedRecommendationState.
                FetchedRecommendationState(submitResult.getOrThrow().recommendedItems.first())
            } catch (e: Exception) {
                logger.logException(e)
                FailedRecommendationState(null)
            }
        }
        return resultHandler.handle(nextTaskState)
    }
}
