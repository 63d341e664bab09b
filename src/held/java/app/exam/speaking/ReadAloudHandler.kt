package app.exam.speaking

import app.exam.flow.FirstDependencyHolder
import app.exam.input.ItemTimeoutData
import app.exam.input.RecordAttemptData
import app.exam.input.RecordErrorData
import app.exam.input.RecordStartedData
import app.exam.input.RecordTryAgainData
import app.exam.model2.TimeoutType
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter

/**
 * Same flow as listen-and-repeat but without the play, choice and audio events. The repository
 * dependency is never used.
 */
class ReadAloudHandler(
    private val repository: FirstDependencyHolder,
    private val gateway: ExamRepository,
    private val reporter: StepProvider,
    private val useCases: TemplateStreamEmitter
) {
    suspend fun startSession(itemTimeoutData: ItemTimeoutData) = useCases.emitTextEvent(itemTimeoutData)
    suspend fun finishSession(recordAttemptData: RecordAttemptData) = useCases.emitRecordEvent(recordAttemptData)
    suspend fun evaluateAnswer(recordStartedData: RecordStartedData) = useCases.emitMarkerEvent(recordStartedData)
    suspend fun retryAttempt(recordErrorData: RecordErrorData) = useCases.emitVideoEvent(recordErrorData)
    suspend fun completeExam(recordTryAgainData: RecordTryAgainData) = useCases.emitTimerEvent(recordTryAgainData)

    /**
     * Tags the upload as READ_ALOUD. Success gives the reporter's next step in place of the
     * recording result, and failure passes the original throwable through.
     */
    suspend fun runReadAloud(
        itemId: String,
        taskId: String,
        filePath: String,
        timeoutType: TimeoutType
    ) = gateway.recordAudio(
        filePath = filePath,
        taskId = taskId,
        itemId = itemId,
        templateType = TemplateType.READ_ALOUD,
        timeoutType = timeoutType
    ).fold(
        onSuccess = { reporter.produceStep() },
        onFailure = { Result.failure(it) }
    )
}
