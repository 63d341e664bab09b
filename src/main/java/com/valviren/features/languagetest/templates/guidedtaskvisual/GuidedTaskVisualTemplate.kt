package com.valviren.features.languagetest.templates.guidedtaskvisual

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.recording.model.RecordingMode
import app.validation.GuidedTaskVisualData
import app.validation.SendEventCoroutine
import app.storage2.ExamSessionRepository
import com.valviren.R
import com.valviren.features.languagetest.templates.RecordingButtons
import com.valviren.features.languagetest.templates.rememberRecorder
import java.io.File
import recording.AudioRecordingDataSource
import recording.OnSubmitResponse
import recording.ReadAloudIntent

/**
 * The guided visual item's screen (written from its fragment's call; no file declared it): the task, its
 * instructions before and after the speaker's video, and the recording component, which records the answer into the
 * item's file and hands its events to the view model; Next, once the component shows it, hands in the item's response.
 */
@Composable
internal fun GuidedTaskVisualTemplateFragment.GuidedTaskVisualTemplate() {
    val state by viewModel.uiState.collectAsState()
    val data = state as? GuidedTaskVisualData ?: return
    val onIntent: (Any) -> Unit = remember(viewModel) {
        { event -> (event as? ReadAloudIntent)?.let { viewModel.viewModelScope.launch { viewModel.SendEventCoroutine(it) } } }
    }
    val recorder = rememberRecorder(data.taskId, onIntent) {
        AudioRecordingDataSource(
            buttonInstruction = data.taskInstruction,
            minRecordingTime = data.minRecordingTime,
            maxRecordingTime = data.maxRecordingTime,
            maxRecordingAttempts = data.maxRecordingAttempts,
            recordingInfo = data.recordingInfo,
            tempRecordingsDir = (viewModel.interactor.dataSource.sink as ExamSessionRepository).getStoredValue(RecordingMode.TEMP_RECORDING),
            shouldExpand = false,
        )
    }
    Column {
        Text(text = data.taskTitle)
        Text(text = data.itemInstruction)
        Text(text = data.preVideoInstruction)
        Text(text = data.postVideoInstruction)
        Text(text = data.taskInstruction)
        RecordingButtons(recorder)
        if (data.interactiveData.showNextButton) {
            Button(onClick = {
                onIntent(OnSubmitResponse(File(data.recordingInfo.path).exists(), false, recorder.getElapsedSeconds()))
            }) { Text(text = stringResource(R.string.read_aloud_next)) }
        }
    }
}
