package com.valviren.features.languagetest.templates.ixdevan

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.recording.model.RecordingMode
import app.storage2.ExamSessionRepository
import app.task.data.IxdeVanData
import app.videooverlay.VideoPlayerOverlay
import com.valviren.R
import com.valviren.features.languagetest.templates.ItemTimeEnd
import com.valviren.features.languagetest.templates.RecordingButtons
import com.valviren.features.languagetest.templates.rememberRecorder
import ixdevan.IxdeVanViewModel
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import player.ScreenModel
import recording.AudioRecordingDataSource
import recording.FinalRecordingInfo

/**
 * The listen-and-repeat item's screen (written from its fragment's call; no file declared it): the item's video, in the
 * first commit's video overlay over the item's downloaded file while its plays last, the item's task and the recording
 * component, which records the answer into the item's file and hands its events to the template's
 * view model; Next, once the component shows it, hands in the item's response, as the item's time's end does.
 */
@Composable
fun IxdeVanTemplateScreen(uiState: StateFlow<IxdeVanData?>, backFragmentState: StateFlow<Boolean>, viewModel: IxdeVanViewModel = viewModel()) {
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
    val context = LocalContext.current
    val video = remember(data.itemId) { ScreenModel(context, data.audioData.filePath) }
    DisposableEffect(video) { onDispose { video.release() } }
    val videoPlays = rememberSaveable(data.itemId) { mutableStateOf(data.maxVideoPlayAttempts) }
    ItemTimeEnd(recorder, data.timeLimit, backFragmentState)
    val showNext by viewModel.showNextButton.collectAsState()
    Column {
        // The overlay's actions are dropped: no built view model has a handler for them.
        VideoPlayerOverlay(model = video, videoPlayAttemptsAvailable = videoPlays, onSpeakingItemAction = {})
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
