/*
 * Links a template screen to the exam. It streams the current item's data, forwards play events to
 * the template stream emitter, and submits MCQ listening answers. After a submit it asks for the
 * next step. In observeItem, combine pairs the latest matching item with the latest test data, so
 * a change on either side emits again.
 */
package app.template

import app.exam.input.PlayData
import app.exam.input.PlayErrorData
import app.exam.items.ItemIdMatchCoroutine
import app.exam.items.ListeningItemMapper
import app.exam.items.ReorderedExamBundle
import app.exam.model2.TimeoutType
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

/**
 * repository supplies the session and test-data flows, templateRepository takes submitted answers,
 * resultHandler produces the next step, and syncManager emits template events.
 */
class ExamItemUseCase(
    private val repository: ReorderedExamBundle,
    private val templateRepository: ExamRepository,
    private val resultHandler: StepProvider,
    private val syncManager: TemplateStreamEmitter,
) {

    /**
     * The sitting's current item once the repository's check (`ItemIdMatchCoroutine`, which no file called) finds it is
     * this one, made into its data by `ListeningItemMapper` (as the gap-fill factories' `getTemplateItem` are).
     */
    fun observeItem(itemId: String) = repository.profile.observeSessions().mapNotNull { it.currentItem }
        .filter { ItemIdMatchCoroutine(repository, itemId)(it) }
        .combine(repository.profile.getTestDataFlow()) { current, properties -> ListeningItemMapper(itemId)(current, properties) }

    /**
     * Hands the play data unchanged to emitImageEvent and returns whatever the emitter returns.
     */
    suspend fun loadListeningItem(data: PlayData) =
        syncManager.emitImageEvent(data)

    /**
     * Hands the play error data unchanged to emitChoiceEvent and returns its result.
     */
    suspend fun loadReadingItem(data: PlayErrorData) =
        syncManager.emitChoiceEvent(data)

    suspend fun loadMcqListeningTemplate(
        examId: String,
        siteId: String,
        sessionId: String,
        itemIndex: Long,
        timeoutType: TimeoutType?
    ): Result<Any?> {
        // Arguments map across names: sessionId becomes answer, siteId becomes sittingId, examId
        // becomes itemId and itemIndex becomes id. A failure returns at once as a new
        // Result.failure, so no step is produced.
        templateRepository.solveMcq(
            answer = sessionId,
            sittingId = siteId,
            itemId = examId,
            id = itemIndex,
            timeoutType = timeoutType,
            templateType = TemplateType.MCQ_LISTENING
        ).onFailure { return Result.failure(it) }

        // This line is reached only after solveMcq succeeds, and the step provider's result is
        // returned as is.
        return resultHandler.produceStep()
    }
}
