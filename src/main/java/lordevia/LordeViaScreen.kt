package lordevia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.ActionOnlyNavDirections
import app.binding4.ViewIds
import com.valviren.R
import navigation.FragmentNavigation
import org.koin.core.context.GlobalContext

/**
 * The microphone check's screen (LordeViaFragment's content, in no file; written from its call): the fragment's
 * [micLevel], [isRecording] and [isPlaying], and the check of its view model (the fragment's, from the same
 * injected factory). While the sample records it can be stopped; played back, the yes button goes on to the camera
 * permission step (the compiled screen's OpenCameraCheck, from `recordingScreen`) and try again records anew; a refused
 * microphone shows the denied state.
 */
@Composable
internal fun LordeViaScreen(micLevel: Float, isRecording: Boolean, isPlaying: Boolean) {
    val viewModel = viewModel<LordeViaViewModel>(factory = remember { GlobalContext.get().get<ViewModelProvider.Factory>() })
    val uiState by viewModel.uiState.collectAsState()
    val denied by viewModel.permissionDenied.collectAsState()
    val checking by viewModel.checking.collectAsState()
    val view = LocalView.current
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(R.string.recording_screen_title), style = MaterialTheme.typography.titleLarge)
        when {
            denied -> Text(text = stringResource(R.string.dialog_microphone_disabled_title), color = MaterialTheme.colorScheme.error)
            uiState.state == RecorderState.INITIAL -> {
                Text(text = stringResource(R.string.recording_screen_description))
                if (checking || isRecording) {
                    LinearProgressIndicator(progress = { micLevel })
                    Button(onClick = { viewModel.stopMicrophoneCheck() }) { Text(stringResource(R.string.recording_button_stop)) }
                }
            }
            else -> {
                Text(text = stringResource(R.string.recording_screen_description_listen))
                if (isPlaying) LinearProgressIndicator()
                Button(onClick = {
                    FragmentNavigation.navigateTo(
                        view.findFragment<Fragment>(), ViewIds.recordingScreen,
                        ActionOnlyNavDirections(ViewIds.action_recordingScreen_to_calroLioFragment),
                    )
                }) { Text(stringResource(R.string.recording_check_yes), color = Color.White) }
                TextButton(onClick = { viewModel.checkMicrophone() }) { Text(stringResource(R.string.recording_dialog_btn_try_again)) }
            }
        }
    }
}
