package com.valviren.features.languagetest.templates

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.valviren.R
import kotlinx.coroutines.launch
import recording.AttemptState
import recording.AudioRecordingViewModel

/**
 * The speaking templates' Record and Stop (read-aloud, listen-and-repeat): Record while tries are left starts the
 * recording component's recording, Stop while it records stops it.
 */
@Composable
internal fun RecordingButtons(recorder: AudioRecordingViewModel) {
    val recording by recorder.state.collectAsState()
    val scope = rememberCoroutineScope()
    when (recording.recordingState) {
        AttemptState.AVAILABLE_TRIES, AttemptState.ONE_TRY_LEFT -> Button(onClick = {
            scope.launch {
                recorder.setRecordingState(AttemptState.RECORDING)
                recorder.startRecording()
            }
        }) { Text(text = stringResource(R.string.read_aloud_record)) }
        AttemptState.RECORDING -> Button(onClick = { scope.launch { recorder.onStopRequested(null) } }) {
            Text(text = stringResource(R.string.read_aloud_stop))
        }
        else -> Unit
    }
}
