package com.valviren.features.languagetest.templates.readaloud

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.recording.model.RecordingMode
import app.storage2.ExamSessionRepository
import com.valviren.R
import com.valviren.features.languagetest.templates.ItemTimeEnd
import com.valviren.features.languagetest.templates.RecordingButtons
import com.valviren.features.languagetest.templates.rememberRecorder
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import readaloud.Data
import readaloud.ReadAloudLambda
import readaloud.ReadAloudViewModel
import recording.AudioRecordingDataSource
import recording.OnSubmitResponse
import recording.StartEvent

/**
 * The read-aloud item's screen (written from its fragment's call; no file declared it): the task and the text to
 * read, and the recording component, which records the answer into the item's file and hands its events to the
 * view model; Next, once the component shows it, hands in the item's response, as the item's time's end does.
 */
@Composable
internal fun ReadAloudTemplateScreen(viewModel: ReadAloudViewModel, backFragmentState: StateFlow<Boolean>) {
    val state by viewModel.uiStateFlow.collectAsState()
    val onIntent = remember(viewModel) { ReadAloudLambda(viewModel, 1) }
    LaunchedEffect(viewModel) { onIntent(StartEvent) }
    val data = state as? Data ?: return
    val recorder = rememberRecorder(data.taskId, onIntent) {
        AudioRecordingDataSource(
            buttonInstruction = data.taskInstruction,
            minRecordingTime = data.minRecordingTime,
            maxRecordingTime = data.maxRecordingTime,
            maxRecordingAttempts = data.maxRecordingAttempts,
            recordingInfo = data.recordingInfo,
            tempRecordingsDir = (viewModel.interactor.repository.sink as ExamSessionRepository).getStoredValue(RecordingMode.TEMP_RECORDING),
            shouldExpand = false,
        )
    }
    ItemTimeEnd(recorder, data.timeLimit, backFragmentState)
    Column {
        Text(text = data.taskTitle)
        Text(text = data.itemInstruction)
        Text(text = data.taskInstruction)
        Text(text = data.textToReadAloud)
        RecordingButtons(recorder)
        if (data.interactiveData.showNextButton) {
            Button(onClick = {
                onIntent(OnSubmitResponse(File(data.recordingInfo.path).exists(), false, recorder.getElapsedSeconds()))
            }) { Text(text = stringResource(R.string.read_aloud_next)) }
        }
    }
}
