package com.valviren.features.languagetest.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valviren.R
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import recording.AudioRecordingDataSource
import recording.FinalRecordingInfo
import recording.OnSubmitResponse

/**
 * The guided items' screen (textual and visual; written from their fragments' calls, no file declared it): the task,
 * its instructions before and after the speaker's video, and the recording component, which records the answer into
 * the item's file and hands its events to [onIntent]; Next, once the component shows it, hands in the item's response
 * ([onNext]); the item's [timeLimit], when given, ends it ([ItemTimeEnd]).
 */
@Composable
internal fun GuidedTaskScreen(
    taskId: String,
    texts: List<String>,
    taskInstruction: String,
    minRecordingTime: Int,
    maxRecordingTime: Int,
    maxRecordingAttempts: Int,
    recordingInfo: FinalRecordingInfo,
    tempRecordingsDir: () -> String,
    showNext: Boolean,
    onIntent: (Any) -> Unit,
    timeLimit: Int? = null,
    onNext: (OnSubmitResponse) -> Unit = onIntent,
    backFragmentState: StateFlow<Boolean> = MutableStateFlow(false),
    onTimeChanged: (Int) -> Unit = {},
) {
    val recorder = rememberRecorder(taskId, onIntent) {
        AudioRecordingDataSource(
            buttonInstruction = taskInstruction,
            minRecordingTime = minRecordingTime,
            maxRecordingTime = maxRecordingTime,
            maxRecordingAttempts = maxRecordingAttempts,
            recordingInfo = recordingInfo,
            tempRecordingsDir = tempRecordingsDir(),
            shouldExpand = false,
        )
    }
    timeLimit?.let { ItemTimeEnd(recorder, it, backFragmentState, onTimeChanged) }
    Column {
        texts.forEach { Text(text = it) }
        RecordingButtons(recorder)
        if (showNext) {
            Button(onClick = {
                onNext(OnSubmitResponse(File(recordingInfo.path).exists(), recorder.canAttemptRecording, recorder.getElapsedSeconds()))
            }) { Text(text = stringResource(R.string.read_aloud_next)) }
        }
    }
}
