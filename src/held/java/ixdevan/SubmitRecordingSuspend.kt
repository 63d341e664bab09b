/*
 * Sends the recorded file of a listen-and-repeat task to the interactor, together with the item id
 * and the task id and video path from the current state.
 */
package ixdevan

import app.exam.events.MediaType
import com.valviren.kmp.exam.domain.models.TemplateType
import app.exam.input.RecordingData

suspend fun SubmitRecordingSuspend(viewModel: IxdeVanViewModel, filePath: String) {
    // Nothing is submitted unless the current state is IxdeVanData.
    if (viewModel.uiState.value is IxdeVanData) {
        val finalData: IxdeVanData = viewModel.uiState.value as IxdeVanData

        // The media type is always VIDEO and the template type always LISTEN_AND_REPEAT, whatever
        // the state holds.
        val dataToSend = RecordingData(
            uid = viewModel.itemId,
            taskId = finalData.taskId,
            templateType = TemplateType.LISTEN_AND_REPEAT,
            videoFilePath = finalData.videoFilePath,
            recordingFilePath = filePath,
            mediaType = MediaType.VIDEO,
        )

        viewModel.interactor.submitRecording(dataToSend)
    }
}
