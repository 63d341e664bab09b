/*
 * Reports a playback of the textual task's recorded video to the view model's interactor, built
 * from the item ID and the current task ID and path.
 */
package app.scan

import app.exam.input.PlayData
import com.valviren.kmp.exam.domain.models.TemplateType

private suspend fun SubmitTextualCoroutine(viewModel: GuidedTaskTextualViewModel) {
    // Does nothing when the UI state is any other kind of Item.
    if (viewModel.uiState.value is TextualTaskData) {
        val currentState = viewModel.uiState.value as TextualTaskData
        val event = PlayData(
            itemId = viewModel.itemId,
            taskId = currentState.taskId,
            recordedPath = currentState.videoFilePath,
            taskType = TemplateType.GUIDED_TASK_TEXTUAL
        )
        viewModel.interactor.reportPlay(event)
    }
}
