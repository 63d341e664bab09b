/*
 * Draws the microphone check from the view model's state and hands every tap to the given
 * callbacks rather than calling the view model itself. The record button checks the microphone
 * permission at tap time and reports the disabled text when it is missing. Playback controls only
 * appear once a clip exists and no new recording runs.
 */
package preflight

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.valviren.R
import lordevia.RecorderState

/**
 * The microphone check's screen: record a clip (only once the microphone is allowed, else the
 * error is shown), then play it back, pause, stop or move through it.
 */
@Composable
fun RequestAudioPermission(
    viewModel: PreflightChecksViewModel,
    onStartRecording: () -> Unit,
    onShowError: (String) -> Unit,
    onStopRecording: () -> Unit,
    onStartPlaying: () -> Unit,
    onProgressChange: (Float) -> Unit,
    onPausePlaying: () -> Unit,
    onStopPlaying: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Resolved here because stringResource can only run in composition, not inside the click
    // lambda below.
    val microphoneDisabled = stringResource(R.string.dialog_microphone_disabled_title)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(R.string.recording_screen_title), style = MaterialTheme.typography.titleLarge)
        Text(
            text = when (state.recorderState) {
                RecorderState.INITIAL -> stringResource(R.string.recording_screen_description)
                RecorderState.RECORDING_AVAILABLE -> stringResource(R.string.recording_screen_description_listen)
            },
        )
        state.error?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
        // While recording, the stop button replaces the record button.
        if (state.isRecording) {
            Button(onClick = onStopRecording) { Text(stringResource(R.string.recording_button_stop)) }
        } else {
            // Checked on every tap, so a permission granted later counts on the next tap.
            Button(onClick = {
                val allowed = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
                if (allowed) onStartRecording() else onShowError(microphoneDisabled)
            }) { Text(stringResource(R.string.recording_button_text)) }
        }
        // Hidden during a new recording, even when an older clip is available.
        if (state.recorderState == RecorderState.RECORDING_AVAILABLE && !state.isRecording) {
            // The slider's default 0 to 1 range matches the fraction that progress expects. Its
            // value moves only when the state's progress changes, not as the clip plays.
            Slider(value = state.progress, onValueChange = onProgressChange)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Pause and stop while playing; otherwise only play, which goes on from a paused
                // point.
                if (state.isPlaying) {
                    Button(onClick = onPausePlaying) { Text(stringResource(R.string.recording_button_pause)) }
                    Button(onClick = onStopPlaying) { Text(stringResource(R.string.recording_button_stop)) }
                } else {
                    Button(onClick = onStartPlaying) { Text(stringResource(R.string.recording_button_play)) }
                }
            }
        }
    }
}
