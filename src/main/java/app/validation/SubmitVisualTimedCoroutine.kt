/*
 * Submits one visual recording attempt through loadStageD, combining the loaded task id with
 * timing values and the caller's stop reason. Nothing is sent unless task data is loaded.
 */
package app.validation

import app.exam.events.StopReason
import app.exam.input.RecordAttemptData
import com.valviren.kmp.exam.domain.models.TemplateType

suspend fun submitVisualTimedCoroutine(
    owner: GuidedTaskVisualViewModel,
    startedAt: Int,
    timeSpentMs: Int,
    completeAudioExamUseCase: StopReason,
) {
    if (owner.uiState.value is GuidedTaskVisualData) {
        val currentState = owner.uiState.value as GuidedTaskVisualData
        // StateCallback kind 0 sets retryCount. The payload's itemTimePassed is timeLimit minus
        // this value, so a timeLimit of 120 and a retryCount of 3 give 117. startedAt is sent as
        // the attempt number.
        val attemptsRemaining = owner.retryCount.value

        // Submit the recording attempt
        owner.interactor.loadStageD(
            RecordAttemptData(
                itemId = owner.itemId,
                taskId = currentState.taskId,
                template = TemplateType.GUIDED_TASK_VISUAL,
                itemTimePassed = currentState.timeLimit - attemptsRemaining,
                attemptNo = startedAt,
                totalRecordedTime = timeSpentMs,
                condition = completeAudioExamUseCase
            )
        )
    }
}
