package com.valviren.features.languagetest.templates.ixdevan

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.recording.model.RecordingMode
import app.storage2.ExamSessionRepository
import app.task.data.IxdeVanData
import com.valviren.R
import com.valviren.features.languagetest.templates.ItemTimeEnd
import com.valviren.features.languagetest.templates.RecordingButtons
import com.valviren.features.languagetest.templates.rememberRecorder
import ixdevan.IxdeVanViewModel
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import recording.AudioRecordingDataSource
import recording.FinalRecordingInfo

/**
 * The listen-and-repeat item's screen (written from its fragment's call; no file declared it): the item's task and
 * the recording component, which records the answer into the item's file and hands its events to the template's
 * view model; Next, once the component shows it, hands in the item's response, as the item's time's end does.
 */
@Composable
fun IxdeVanTemplateScreen(uiState: StateFlow<IxdeVanData?>, viewModel: IxdeVanViewModel = viewModel()) {
    val data = uiState.collectAsState().value ?: return
    val recorder = rememberRecorder(data.taskId, viewModel::onRecordingEvent) {
        AudioRecordingDataSource(
            buttonInstruction = data.taskInstruction,
            minRecordingTime = data.minRecordingTime,
            maxRecordingTime = data.maxRecordingTime,
            maxRecordingAttempts = data.maxRecordingAttempts,
            recordingInfo = FinalRecordingInfo(data.recordingFilePath, data.recordingFileName),
            tempRecordingsDir = (viewModel.interactor.repository.sink as ExamSessionRepository).getStoredValue(RecordingMode.TEMP_RECORDING),
            shouldExpand = false,
        )
    }
    ItemTimeEnd(recorder, data.timeLimit)
    val showNext by viewModel.showNextButton.collectAsState()
    Column {
        Text(text = data.taskTitle)
        Text(text = data.itemInstruction)
        Text(text = data.taskInstruction)
        RecordingButtons(recorder)
        if (showNext) {
            Button(onClick = { viewModel.submit(File(data.recordingFilePath).exists()) }) {
                Text(text = stringResource(R.string.read_aloud_next))
            }
        }
    }
}
