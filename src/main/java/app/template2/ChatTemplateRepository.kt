/*
 * Forwards chat template requests to the stream emitter tagged HAVE_A_CHAT, and records a chat
 * answer through the scorer. After a successful answer it asks the step provider for the next
 * step, but only when the item has no unanswered entries left.
 */
package app.template2

import app.exam.input.ItemTimeoutData
import app.exam.model2.TimeoutType
import app.flow.items.ExportUseCase
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.coroutines.flow.first

class ChatTemplateRepository(
    internal val dataSource: ExportUseCase,
    private val scorer: ExamRepository,
    private val fallback: StepProvider,
    private val templates: TemplateStreamEmitter
) : TemplateGateway {
    override suspend fun fetchTemplate(itemId: String, maxWords: Int, maxChars: Int) = templates.emitSlotEvent(itemId, maxWords, maxChars, TemplateType.HAVE_A_CHAT)
    override suspend fun fetchTemplateSummary(itemId: String, maxSteps: Int) = templates.emitStartEvent(itemId, maxSteps, TemplateType.HAVE_A_CHAT)

    suspend fun fetchTemplateForItem(itemId: String, taskId: String) =
        templates.emitTextEvent(ItemTimeoutData(itemId = itemId, taskId = taskId, null))

    suspend fun ensureTemplate(
        itemId: String,
        taskId: String,
        message: String,
        eventType: TimeoutType?
    ): Result<Unit> {
        // first() takes only the current value of the recommendation flow, so the flag is a
        // snapshot at the moment of submission and later changes are not awaited.
        val itemRecommended = dataSource.isItemRecommended(taskId, itemId).first()
        // If the scorer fails, the method returns that failure at once, so the unanswered-items
        // check and the step advance never run for a rejected answer.
        scorer.composeText(
            message,
            taskId,
            itemId,
            itemRecommended,
            TemplateType.HAVE_A_CHAT,
            eventType
        ).onFailure { return Result.failure(it) }

        val attempts = dataSource.unansweredItems(itemId).first()
        // Move on to the next step only once no items remain for this item id
        if (attempts.isEmpty()) {
            // map { } throws away the produced step and keeps only whether it succeeded, so a step
            // failure becomes this call's failure; while entries remain, the method reports
            // success without advancing.
            return fallback.produceStep().map { }
        }
        return Result.success(Unit)
    }
}
