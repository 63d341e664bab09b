/*
 * Logs the start of a recording for this item's task through the interactor's loadStageE.
 */
package app.scan

import app.exam.input.RecordStartedData
import com.valviren.kmp.exam.domain.models.TemplateType

class TextualSubmitCoroutine(
    val viewModel: GuidedTaskTextualViewModel
) {
    operator suspend fun invoke() {
        // Nothing is sent unless the UI state is TextualTaskData, which holds the task id.
        if (viewModel.uiState.value is TextualTaskData) {
            val templateState = viewModel.uiState.value as TextualTaskData
            val recordStartedData = RecordStartedData(
                itemId = viewModel.itemId,
                taskId = templateState.taskId,
                template = TemplateType.GUIDED_TASK_TEXTUAL
            )
            viewModel.interactor.loadStageE(recordStartedData)
        }
    }
}
