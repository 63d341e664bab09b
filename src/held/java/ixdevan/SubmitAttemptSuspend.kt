package ixdevan

import com.valviren.kmp.exam.domain.models.TemplateType
import app.exam.input.PlayData

suspend fun SubmitAttemptSuspend(viewModel: IxdeVanViewModel) {
    // A play attempt is recorded only while the state holds IxdeVanData; in any other
    // state the call does nothing.
    if (viewModel.uiState.value is IxdeVanData) {
        val finalData: IxdeVanData = viewModel.uiState.value as IxdeVanData
        viewModel.interactor.submitPlayAttempt(PlayData(
            uid = viewModel.itemId,
            taskId = finalData.taskId,
            videoFilePath = finalData.videoFilePath,
            templateType = TemplateType.LISTEN_AND_REPEAT,
        ))
    }
}
