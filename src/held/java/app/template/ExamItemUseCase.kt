package app.template

import app.exam.input.PlayData
import app.exam.input.PlayErrorData
import app.exam.items.ReorderedExamBundle
import app.exam.model2.TimeoutType
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.coroutines.flow.`catch`
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile

internal class ExamItemUseCase(
    private val repository: ReorderedExamBundle,
    private val templateRepository: ExamRepository,
    private val resultHandler: StepProvider,
    private val syncManager: TemplateStreamEmitter,
) {

    /**
     * The flow completes without emitting if no session carries itemId, and errors are passed to
     * onError instead of reaching the collector.
     */
    fun observeItem(itemId: String) = repository.run {
        // takeWhile ends the stream once itemId drops out of the list, so first() in combine never
        // runs on a list lacking it.
        val sessions = profile.observeSessions()
            .map { it.orEmpty() }
            .takeWhile { list -> list.any { s -> s.itemToken == itemId } }

        // Emits null when there is no test data or cursorIndex is out of range.
        val currentSession = profile.getTestDataFlow()
            .map { data -> data?.sessions?.getOrNull(data.cursorIndex) }

        // Emits only the first combined value, then completes
        combine(sessions, currentSession) { items, session ->
            SytarelItem(
                item = items.first { s -> s.itemToken == itemId },
                session = session
            )
        }
            .take(1)
            .catch { onError(it) }
    }

    suspend fun loadListeningItem(data: PlayData) =
        syncManager.emitImageEvent(data)

    suspend fun loadReadingItem(data: PlayErrorData) =
        syncManager.emitChoiceEvent(data)

    suspend fun loadMcqListeningTemplate(
        examId: String,
        siteId: String,
        sessionId: String,
        itemIndex: Long,
        timeoutType: TimeoutType
    ): Result<Unit> {
        // A failed solve returns early, so produceStep runs only after success.
        templateRepository.solveMcq(
            examId = examId,
            siteId = siteId,
            sessionId = sessionId,
            itemIndex = itemIndex,
            timeoutType = timeoutType,
            templateType = TemplateType.MCQ_LISTENING
        ).onFailure { return Result.failure(it) }

        return resultHandler.produceStep()
    }
}
