/*
 * Records a try-again for the current item with its task id, the guided-visual template type and a
 * time limit reduced by the retry count.
 */
package app.validation

import com.valviren.kmp.exam.domain.models.TemplateType
import app.exam.input.RecordTryAgainData

suspend fun GuidedTaskVisualViewModel.SubmitAnswerCoroutine() {
    // Does nothing unless the state is Data; for example, a limit of 60 with 2 retries sends 58.
    if (uiState.value is GuidedTaskVisualUIState.Data) (uiState.value as GuidedTaskVisualUIState.Data).let { data ->
            interactor.recordTryAgain(
                RecordTryAgainData(
                    itemId = itemId,
                    taskId = data.taskId,
                    timeLimit = data.timeLimit - retryCount.value,
                    templateType = TemplateType.GUIDED_TASK_VISUAL
                )
            )
        }
}
