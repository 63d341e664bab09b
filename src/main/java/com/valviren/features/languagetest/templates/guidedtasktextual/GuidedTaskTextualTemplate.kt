package com.valviren.features.languagetest.templates.guidedtasktextual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.recording.model.RecordingMode
import app.scan.TextualTaskData
import app.storage2.ExamSessionRepository
import app.scan.GuidedTaskCallback
import com.valviren.features.languagetest.templates.GuidedTaskScreen
import app.exam.model2.TimeoutType
import recording.OnSubmitResponse
import recording.ReadAloudIntent

/** The guided textual item's screen: [GuidedTaskScreen] on the item's data, its recording events to the view model. */
@Composable
internal fun GuidedTaskTextualTemplateFragment.GuidedTaskTextualTemplate() {
    val state by viewModel.uiState.collectAsState()
    val data = state as? TextualTaskData ?: return
    val onIntent: (Any) -> Unit = remember(viewModel) { { event -> (event as? ReadAloudIntent)?.let(viewModel.recordingCallback) } }
    // Next hands the answer in with no time-out, or the response's time exceeded once no try is left (the held Next's `UpdateStateJob`).
    val onNext: (OnSubmitResponse) -> Unit = remember(viewModel) { { event ->
        viewModel.submit(true, event.totalRecordedTime, if (event.isMaxRecordingTimeReached) TimeoutType.RESPONSE_TIME_EXCEEDED else null)
    } }
    GuidedTaskScreen(
        data.taskId,
        listOf(data.taskTitle, data.itemInstruction, data.preVideoInstruction, data.postVideoInstruction, data.taskInstruction),
        data.taskInstruction, data.minRecordingTime, data.maxRecordingTime, data.maxRecordingAttempts, data.recordingInfo,
        { (viewModel.interactor.dataSource.sink as ExamSessionRepository).getStoredValue(RecordingMode.TEMP_RECORDING) },
        data.interactiveData.showNextButton, onIntent, data.timeLimit, onNext, fragmentTracker.state, GuidedTaskCallback(viewModel, 0),
    )
}
