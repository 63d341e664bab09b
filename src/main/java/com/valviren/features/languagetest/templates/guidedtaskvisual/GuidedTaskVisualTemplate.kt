package com.valviren.features.languagetest.templates.guidedtaskvisual

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.recording.model.RecordingMode
import app.storage2.ExamSessionRepository
import app.validation.StateCallback
import app.ui.components.showImageFromPath
import app.validation.GuidedTaskVisualData
import app.validation.SendEventCoroutine
import com.valviren.features.languagetest.templates.GuidedTaskScreen
import app.exam.model2.TimeoutType
import recording.OnSubmitResponse
import recording.ReadAloudIntent

/**
 * The guided visual item's screen: the item's picture, drawn from its fetched file by the first commit's [showImageFromPath],
 * over [GuidedTaskScreen] on the item's data, its recording events to the view model.
 */
@Composable
internal fun GuidedTaskVisualTemplateFragment.GuidedTaskVisualTemplate() {
    val state by viewModel.uiState.collectAsState()
    val data = state as? GuidedTaskVisualData ?: return
    val onIntent: (Any) -> Unit = remember(viewModel) {
        { event -> (event as? ReadAloudIntent)?.let { viewModel.viewModelScope.launch { viewModel.SendEventCoroutine(it) } } }
    }
    // Next hands the answer in with no time-out, or the response's time exceeded once no try is left (the held Next's `RetryCheckLambda`).
    val onNext: (OnSubmitResponse) -> Unit = remember(viewModel) {
        { event -> viewModel.startSubmission(true, event.totalRecordedTime, if (event.isMaxRecordingTimeReached) TimeoutType.RESPONSE_TIME_EXCEEDED else null) }
    }
    Column {
        // Measured after the texts and the recorder (weight), so the picture never pushes them off the screen.
        showImageFromPath(Modifier.weight(1f, fill = false), data.imageFilePath)
        GuidedTaskScreen(
            data.taskId,
            listOf(data.taskTitle, data.itemInstruction, data.preVideoInstruction, data.postVideoInstruction, data.taskInstruction),
            data.taskInstruction, data.minRecordingTime, data.maxRecordingTime, data.maxRecordingAttempts, data.recordingInfo,
            { (viewModel.interactor.dataSource.sink as ExamSessionRepository).getStoredValue(RecordingMode.TEMP_RECORDING) },
            data.interactiveData.showNextButton, onIntent, data.timeLimit, onNext, fragmentTracker.state, StateCallback(viewModel, 0),
        )
    }
}
