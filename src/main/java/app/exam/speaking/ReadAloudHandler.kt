/*
 * Handles the READ_ALOUD template with the same pattern. Five methods pass data straight to the
 * template stream emitter, and runReadAloud uploads a recording and then asks the step provider
 * for the next step. The helpers at the end build the data objects from plain ids and call the
 * forwarding methods inside runCatching. Because the helpers go through those methods, changing
 * which emit call a forwarding method uses also changes what the helpers emit.
 */
package app.exam.speaking

import app.exam.flow.FirstDependencyHolder
import app.exam.input.ItemTimeoutData
import app.exam.input.RecordAttemptData
import app.exam.input.RecordErrorData
import app.exam.input.RecordStartedData
import app.exam.input.RecordTryAgainData
import app.exam.model2.TimeoutType
import app.exam.events.StopReason
import app.task.data.ReadAloudData
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

class ReadAloudHandler(
    val repository: FirstDependencyHolder,
    private val gateway: ExamRepository,
    private val reporter: StepProvider,
    private val useCases: TemplateStreamEmitter
) {
    /**
     * Unlike the helpers below, these return the emit call's result directly and let exceptions
     * propagate to the caller.
     */
    suspend fun startSession(itemTimeoutData: ItemTimeoutData) = useCases.emitTextEvent(itemTimeoutData)
    suspend fun finishSession(recordAttemptData: RecordAttemptData) = useCases.emitRecordEvent(recordAttemptData)
    suspend fun evaluateAnswer(recordStartedData: RecordStartedData) = useCases.emitMarkerEvent(recordStartedData)
    suspend fun retryAttempt(recordErrorData: RecordErrorData) = useCases.emitVideoEvent(recordErrorData)
    suspend fun completeExam(recordTryAgainData: RecordTryAgainData) = useCases.emitTimerEvent(recordTryAgainData)

    /**
     * Same upload-then-step flow as in the listen-and-repeat handler, differing only in the
     * READ_ALOUD template type; taskId is again sent as the sitting id.
     */
    suspend fun runReadAloud(
        itemId: String,
        taskId: String,
        filePath: String,
        timeoutType: TimeoutType
    ) = gateway.recordAudio(
        answer = filePath,
        sittingId = taskId,
        itemId = itemId,
        templateType = TemplateType.READ_ALOUD,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { reporter.produceStep() },
        onFailure = { Result.failure(it) }
    )

    // Written from the read-aloud template's calls (its view model and event collector), each the Result of the
    // event above that its data names (as the template's held coroutines send them): the item's start, the
    // recorder's start, an attempt kept, the item's end with the time recorded, and a cancelled recording's error.
    suspend fun submitStartTime(itemId: String, taskId: String) = runCatching { useCases.emitStartEvent(itemId, 0, TemplateType.READ_ALOUD) }
    /**
     * taskId goes into RecordStartedData with the READ_ALOUD type. Any exception thrown by the
     * emitter is caught and returned as a failed Result instead of propagating.
     */
    suspend fun loadReadAloudTemplate(itemId: String, taskId: String) = runCatching { evaluateAnswer(RecordStartedData(itemId, taskId, TemplateType.READ_ALOUD)) }
    /**
     * The task id is taken from template.taskId rather than a parameter, so the template passed in
     * decides which task the attempt is filed under. totalRecordedTime fills two fields of
     * RecordAttemptData.
     */
    suspend fun submitRecording(itemId: String, template: ReadAloudData, totalRecordedTime: Int, attemptNo: Int, stopReason: StopReason) =
        runCatching { finishSession(RecordAttemptData(itemId, template.taskId, TemplateType.READ_ALOUD, totalRecordedTime, attemptNo, totalRecordedTime, stopReason)) }
    /**
     * totalRecordedTime may be null and is passed on unchanged; the timeout data also takes its
     * task id from the template.
     */
    suspend fun submitReadAloudAttempt(itemId: String, template: ReadAloudData, totalRecordedTime: Int?) =
        runCatching { startSession(ItemTimeoutData(itemId, template.taskId, totalRecordedTime)) }
    /**
     * The recording id appears only inside the error text. For example, recordingId "r7" gives the
     * message "Recording cancelled: r7".
     */
    suspend fun cancelRecording(itemId: String, taskId: String, recordingId: String) =
        runCatching { retryAttempt(RecordErrorData(itemId, taskId, "Recording cancelled: $recordingId", TemplateType.READ_ALOUD)) }
}
