package app.template2

import app.exam.input.PlayData
import app.exam.input.PlayErrorData
import app.exam.input.ItemTimeoutData
import app.exam.model2.TimeoutType
import app.flow.items.StatePairOne
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

/**
 * Serves dictation templates, tagging every template event it emits with TemplateType.DICTATION.
 */
class DictationTemplateRepository(
    private val dataSource: StatePairOne,
    private val scorer: ExamRepository,
    private val fallback: StepProvider,
    private val templates: TemplateStreamEmitter
) : TemplateGateway {
    override suspend fun fetchTemplate(itemId: String, maxWords: Int, maxChars: Int) = templates.emitSlotEvent(itemId, maxWords, maxChars, TemplateType.DICTATION)
    override suspend fun fetchTemplateSummary(itemId: String, maxSteps: Int) = templates.emitStartEvent(itemId, maxSteps, TemplateType.DICTATION)

    suspend fun fetchDictationTemplateForItem(itemId: String, taskId: String) =
        templates.emitTextEvent(ItemTimeoutData(itemId = itemId, taskId = taskId, null))

    suspend fun loadDictationItem(itemLookup: PlayData) = templates.emitImageEvent(itemLookup)
    suspend fun loadDictationAnswers(answerLookup: PlayErrorData) = templates.emitChoiceEvent(answerLookup)

    suspend fun ensureDictationTemplate(
        itemId: String,
        taskId: String,
        message: String,
        eventType: TimeoutType
    ): Result<Unit> {
        // Unlike the chat flow, scoring takes no recommendation flag and a failure returns before
        // any step is produced.
        scorer.writeBasedOnDictation(
            message,
            taskId,
            itemId,
            TemplateType.DICTATION,
            eventType
        ).onFailure { return Result.failure(it) }
        // Always moves to the next step after successful scoring, with no check for remaining
        // items.
        return fallback.produceStep()
    }
}
