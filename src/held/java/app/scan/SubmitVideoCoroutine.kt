/*
 * Reports a failed video playback for the textual guided task, pairing the video path held in the
 * UI state with the failed path supplied by the caller.
 */
package app.scan

import app.exam.events.MediaType2
import app.exam.input.PlayErrorData
import com.valviren.kmp.exam.domain.models.TemplateType

private suspend fun SubmitVideoCoroutine(
    viewModel: GuidedTaskTextualViewModel,
    failedVideoPath: String
) {
    // Nothing is reported unless the UI state is TextualTaskData.
    if (viewModel.uiState.value is TextualTaskData) {
        val currentState = viewModel.uiState.value as TextualTaskData
        val event = PlayErrorData(
            itemId = viewModel.itemId,
            taskId = currentState.taskId,
            taskType = TemplateType.GUIDED_TASK_TEXTUAL,
            intendedMediaPath = currentState.videoFilePath,
            failedMediaPath = failedVideoPath,
            mediaType = MediaType2.VIDEO
        )
        viewModel.interactor.reportPlayError(event)
    }
}
