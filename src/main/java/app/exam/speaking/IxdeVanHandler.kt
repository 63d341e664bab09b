/*
 * Routes speaking-exam events and one audio upload for the listen-and-repeat template. Seven
 * one-line methods each hand their data object straight to a matching emit call on the template
 * stream emitter. runIxdeVan submits a recorded file through the exam repository and then asks the
 * step provider for a step. The class keeps no state of its own beyond its constructor
 * dependencies.
 */
package app.exam.speaking

import app.exam.flow.FourthDependencyHolder
import app.exam.input.ItemTimeoutData
import app.exam.input.PlayData
import app.exam.input.PlayErrorData
import app.exam.input.RecordAttemptData
import app.exam.input.RecordErrorData
import app.exam.input.RecordStartedData
import app.exam.input.RecordTryAgainData
import app.exam.model2.TimeoutType
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

class IxdeVanHandler(
    val repository: FourthDependencyHolder,
    private val gateway: ExamRepository,
    private val reporter: StepProvider,
    private val useCases: TemplateStreamEmitter
) {
    /**
     * Each forwarding method returns whatever its emit call returns, with no checks or wrapping,
     * so exceptions from the emitter reach the caller.
     */
    suspend fun startSession(itemTimeoutData: ItemTimeoutData) = useCases.emitTextEvent(itemTimeoutData)
    suspend fun submitAnswer(playErrorData: PlayErrorData) = useCases.emitChoiceEvent(playErrorData)
    suspend fun recordAttempt(playData: PlayData) = useCases.emitAudioEvent(playData)
    suspend fun finishSession(recordAttemptData: RecordAttemptData) = useCases.emitRecordEvent(recordAttemptData)
    suspend fun evaluateAnswer(recordStartedData: RecordStartedData) = useCases.emitMarkerEvent(recordStartedData)
    suspend fun retryAttempt(recordErrorData: RecordErrorData) = useCases.emitVideoEvent(recordErrorData)
    suspend fun completeExam(recordTryAgainData: RecordTryAgainData) = useCases.emitTimerEvent(recordTryAgainData)

    /**
     * Uploads the file at filePath as the answer for LISTEN_AND_REPEAT, sending taskId as the
     * sitting id. On success the upload's value is dropped and the result comes from produceStep.
     * On failure the same throwable is returned in a new failed Result, so callers see the upload
     * error unchanged.
     */
    suspend fun runIxdeVan(
        itemId: String,
        taskId: String,
        filePath: String,
        timeoutType: TimeoutType
    ) = gateway.recordAudio(
        answer = filePath,
        sittingId = taskId,
        itemId = itemId,
        templateType = TemplateType.LISTEN_AND_REPEAT,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { reporter.produceStep() },
        onFailure = { Result.failure(it) }
    )
}
