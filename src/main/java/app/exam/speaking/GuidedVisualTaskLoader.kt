package app.exam.speaking

import app.exam.flow.ThirdDependencyHolder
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
 * Service for loading visual guided tasks.
 */
class GuidedVisualTaskLoader(
    val dataSource: ThirdDependencyHolder,
    private val repository: ExamRepository,
    private val resultHandler: StepProvider,
    private val service: TemplateStreamEmitter
) {
    /**
     * Each stage hands its input straight to one emitter call and returns that result as is. The
     * repository and step provider are not touched here.
     */
    suspend fun loadStageA(data: ItemTimeoutData) = service.emitTextEvent(data)
    /**
     * The pairing follows the input type rather than the event name, so a play error is sent as a
     * choice event.
     */
    suspend fun loadStageB(data: PlayErrorData) = service.emitChoiceEvent(data)
    suspend fun loadStageC(data: PlayData) = service.emitAudioEvent(data)
    suspend fun loadStageD(data: RecordAttemptData) = service.emitRecordEvent(data)
    /**
     * Changing a stage's emitter method changes the event kind the stream sees for that input.
     */
    suspend fun loadStageE(data: RecordStartedData) = service.emitMarkerEvent(data)
    suspend fun loadStageF(data: RecordErrorData) = service.emitVideoEvent(data)
    /**
     * A try-again input is emitted as a timer event and does not start a new recording attempt
     * here.
     */
    suspend fun loadStageG(data: RecordTryAgainData) = service.emitTimerEvent(data)

    // The repository takes the three strings in reverse order.
    suspend fun loadVisualTask(
        first: String, second: String, third: String, timeoutType: TimeoutType
    ) = repository.recordAudio(third, second, first, TemplateType.GUIDED_TASK_VISUAL, timeoutType).fold(
        onSuccess = {
            resultHandler.produceStep()
        },
        onFailure = {
            Result.failure(
                it
            )
        }
    )
}
