package app.exam.speaking

import app.exam.flow.SecondDependencyHolder
import app.exam.flow.SpeakingTaskBuilder
import app.exam.items.MappedFlow
import app.task.data.GuidedTaskTextualData
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import app.exam.input.ItemTimeoutData
import app.exam.input.PlayData
import app.exam.input.PlayErrorData
import app.exam.input.RecordAttemptData
import app.exam.input.RecordErrorData
import app.exam.input.RecordStartedData
import app.exam.input.RecordTryAgainData
import app.exam.model2.TimeoutType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import com.valviren.kmp.exam.domain.models.TemplateType

/**
 * Service for loading textual guided tasks.
 */
class GuidedTextualTaskLoader(
    val dataSource: SecondDependencyHolder,
    private val repository: ExamRepository,
    private val resultHandler: StepProvider,
    private val service: TemplateStreamEmitter
) {
    /**
     * Each stage forwards its input unchanged to one emitter call and returns that call's result
     * as is. The repository and step provider are not touched here.
     */
    suspend fun loadStageA(data: ItemTimeoutData) = service.emitTextEvent(data)
    /**
     * The input type fixes which emitter method runs, so a play error goes out as a choice event
     * rather than an audio one.
     */
    suspend fun loadStageB(data: PlayErrorData) = service.emitChoiceEvent(data)
    suspend fun loadStageC(data: PlayData) = service.emitAudioEvent(data)
    suspend fun loadStageD(data: RecordAttemptData) = service.emitRecordEvent(data)
    /**
     * Moving a stage to another emitter method changes the event kind the stream sees for that
     * input.
     */
    suspend fun loadStageE(data: RecordStartedData) = service.emitMarkerEvent(data)
    suspend fun loadStageF(data: RecordErrorData) = service.emitVideoEvent(data)
    /**
     * A try-again input is emitted as a timer event and does not start a new recording attempt
     * here.
     */
    suspend fun loadStageG(data: RecordTryAgainData) = service.emitTimerEvent(data)

    // The repository takes the three strings in reverse order.
    suspend fun loadTextualTask(
        first: String, second: String, third: String, timeoutType: TimeoutType?
    ) = repository.recordAudio(third, second, first, TemplateType.GUIDED_TASK_TEXTUAL, timeoutType).fold(
        onSuccess = {
            resultHandler.produceStep()
        },
        onFailure = {
            Result.failure(
                it
            )
        }
    )

    /**
     * The item's data as the template shows it (written from the template's view model, which calls it; no file
     * declared it): the speaking sitting's recording tries, its current item while it is this one and the item's
     * number in its section (ExamFlowMapper's kind 3), through the guided tasks' builder (variant 0, the textual item), as the
     * read-aloud view model maps its item; once, or nothing when the mapping fails (reported).
     */
    fun observeTemplateData(itemId: String): Flow<GuidedTaskTextualData> = dataSource.sink.let { session ->
        combine(
            session.getTestDataFlow().filterIsInstance<SpeakingExamPropertiesDTO>().mapNotNull { it.contentConfiguration.recordingRetries },
            session.observeSessions().takeWhile { it.currentItem?.item?.id == itemId }.mapNotNull { it.currentItem },
            MappedFlow(session.observeSessions(), 25) as Flow<Int>,
        ) { retries, item, index -> SpeakingTaskBuilder(0, itemId, dataSource)(retries, item, index) as GuidedTaskTextualData }
            .take(1)
            .catch { dataSource.source.logException(it) }
    }
}
