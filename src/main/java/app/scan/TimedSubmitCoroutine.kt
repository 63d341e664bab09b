/*
 * Logs one finished recording attempt, with its number, recorded time and stop condition, through
 * the interactor's loadStageD, only while the UI state is TextualTaskData.
 */
package app.scan

import app.exam.events.StopReason as StopCondition
import app.exam.input.RecordAttemptData
import com.valviren.kmp.exam.domain.models.TemplateType

class TimedSubmitCoroutine(
    val viewModel: GuidedTaskTextualViewModel,
    val attemptNo: Int,
    val totalRecordedTime: Int,
    val condition: StopCondition
) {
    operator suspend fun invoke() {
        if (viewModel.uiState.value is TextualTaskData) {
            val templateState = viewModel.uiState.value as TextualTaskData
            val elapsedTime = viewModel.elapsedSeconds.value
            // itemTimePassed receives the time limit minus the seconds counted so far, e.g. a
            // limit of 90 with 30 elapsed gives 60.
            val activeDuration = templateState.timeLimit - elapsedTime
            val recordAttemptData = RecordAttemptData(
                itemId = viewModel.itemId,
                taskId = templateState.taskId,
                template = TemplateType.GUIDED_TASK_TEXTUAL,
                itemTimePassed = activeDuration,
                attemptNo = attemptNo,
                totalRecordedTime = totalRecordedTime,
                condition = condition
            )
            viewModel.interactor.loadStageD(recordAttemptData)
        }
    }
}
