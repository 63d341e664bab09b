/*
 * Serves dictation templates for a single exam flow. Gateway requests go to the stream emitter
 * tagged DICTATION, and item, answer and timeout lookups go to the emitter's image, choice and
 * text events. The listen-and-write template is built from the shared session state held by
 * dataSource. Submitting an answer calls the scorer first and then advances through the step
 * provider, with no unanswered-items gate like the one in the chat repository.
 */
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
import app.flow.items.ListenAndWriteMapper
import com.valviren.kmp.exam.data.dtos.examproperties.WritingExamPropertiesDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import task.data.ListenAndWriteTemplateData

/**
 * Keeps no state of its own: every call either reads the session through dataSource or delegates
 * to the emitter, scorer or step provider.
 */
class DictationTemplateRepository(
    private val dataSource: StatePairOne,
    private val scorer: ExamRepository,
    private val fallback: StepProvider,
    private val templates: TemplateStreamEmitter
) : TemplateGateway {
    override suspend fun fetchTemplate(itemId: String, maxWords: Int, maxChars: Int) = templates.emitSlotEvent(itemId, maxWords, maxChars, TemplateType.DICTATION)
    override suspend fun fetchTemplateSummary(itemId: String, maxSteps: Int) = templates.emitStartEvent(itemId, maxSteps, TemplateType.DICTATION)

    /**
     * The item's template data (written from the view model's call; no file declared it): the writing sitting's
     * current item while it is this one, mapped once by the item's mapper with the sitting's configuration and the
     * item's index; a failed mapping is reported and gives nothing.
     */
    fun listenAndWriteTemplate(itemId: String): Flow<ListenAndWriteTemplateData> = dataSource.state.let { session ->
        combine(
            session.observeSessions().takeWhile { it.currentItem?.item?.id == itemId }.mapNotNull { it.currentItem },
            session.getTestDataFlow().filterIsInstance<WritingExamPropertiesDTO>(),
            session.observeSessions().mapNotNull { it.currentItem?.index },
            ListenAndWriteMapper(itemId)::invoke,
        ).take(1).catch { dataSource.source.logException(it) }
    }

    /**
     * Builds the same timeout payload as the chat repository's fetchTemplateForItem, passing null
     * as the third ItemTimeoutData argument.
     */
    suspend fun fetchDictationTemplateForItem(itemId: String, taskId: String) =
        templates.emitTextEvent(ItemTimeoutData(itemId = itemId, taskId = taskId, null))

    /**
     * PlayData is emitted as an image event, while PlayErrorData on the next line is emitted as a
     * choice event.
     */
    suspend fun loadDictationItem(itemLookup: PlayData) = templates.emitImageEvent(itemLookup)
    suspend fun loadDictationAnswers(answerLookup: PlayErrorData) = templates.emitChoiceEvent(answerLookup)

    /**
     * Unlike the chat flow, no recommendation flag is passed to the scorer and no remaining items
     * are checked before advancing.
     */
    suspend fun ensureDictationTemplate(
        itemId: String,
        taskId: String,
        message: String,
        eventType: TimeoutType?
    ): Result<Unit> {
        // A failed write returns its failure right away, so produceStep is never called for it.
        scorer.writeBasedOnDictation(
            message,
            taskId,
            itemId,
            TemplateType.DICTATION,
            eventType
        ).onFailure { return Result.failure(it) }
        // Every successful write advances one step. map { } drops the step value, so the caller
        // only learns whether producing the step succeeded.
        return fallback.produceStep().map { }
    }
}
