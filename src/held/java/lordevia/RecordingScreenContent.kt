/*
 * Renders the recording screen as a scrollable column whose lower part switches on the recorder
 * state in uiState. While recording, it shows the quote to read, any length warning and the
 * recording controls. While listening, it shows playback progress and play and retry buttons.
 * Input leaves only as LordeViaAction values through onAction. isActionHandled is written here so
 * that the recording is requested once per listening phase, and isVisible gates the switch
 * handler.
 */
package lordevia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.M_2

@Composable
private fun RecordingScreenContent(viewModel: LordeViaViewModel, audioControls: AudioRecordingViewModel, onAction: (LordeViaAction) -> Unit, isVisible: MutableState<Boolean>, lifecycleOwner: M_2, loadedAudio: MutableState<AudioFileInfo>, startColor: State<Color>, endColor: State<Color>, isEnabled: State<Boolean>, titleAlpha: State<Float>, uiState: MutableState<LordeViaUiState>, isActionHandled: MutableState<Boolean>, progress: MutableState<Int>) {
                        // The switch handler exists only while isVisible is true; retry sets it
                        // true, and handleSwitchEvent receives the same state object.
                        if (isVisible.value) {
                            // The remember keyed on viewModel and audioControls keeps one lambda
                            // across recompositions until either object changes.
                            SwitchEventHandler(
                                null,
                                remember(viewModel, audioControls) {
                                    { event -> viewModel.handleSwitchEvent(event, audioControls, isVisible) }
                                },
                                onAction,
                            )
                        }

                        // The 100 dp top padding follows verticalScroll, so it sits inside the
                        // scrolled content and scrolls away with it.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(top = 100.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // This one 42 dp value sets both texts' horizontal inset and the gap
                            // between them, so changing it moves all three.
                            val spacing = 42.dp
                            Text(
                                text = stringResource(R.string.recording_screen_title),
                                modifier = Modifier
                                    .padding(horizontal = spacing)
                                    .alpha(titleAlpha.value),
                                style = AppTheme.typography.title,
                            )
                            // Used as a value with no else branch, this when must name every
                            // RecorderState.
                            Text(
                                text = when (uiState.value.state) {
                                    RecorderState.RECORDING -> stringResource(R.string.recording_screen_description)
                                    RecorderState.LISTENING -> stringResource(R.string.recording_screen_description_listen)
                                },
                                modifier = Modifier
                                    .padding(top = spacing)
                                    .padding(horizontal = spacing)
                                    .alpha(titleAlpha.value),
                                style = AppTheme.typography.body,
                            )
                            when (uiState.value.state) {
                                RecorderState.RECORDING -> {
                                    // Runs on every recomposition while recording. Clearing
                                    // isActionHandled re-arms the one-time audio load for the next
                                    // listening phase.
                                    onAction(RecordingReady)
                                    isActionHandled.value = false

                                    Row(
                                        modifier = Modifier
                                            .padding(top = 80.dp)
                                            .alpha(titleAlpha.value),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Icon(painter = painterResource(R.drawable.ic_speech_mark_start), contentDescription = null)
                                        // weight(1f, fill = false) caps the quote at the width
                                        // left beside both icons without stretching it, so long
                                        // text wraps instead of pushing the end mark out.
                                        Text(
                                            text = stringResource(R.string.recording_content),
                                            modifier = Modifier.weight(1f, fill = false),
                                            color = MaterialTheme.colorScheme.primary,
                                            style = AppTheme.typography.quote,
                                        )
                                        Icon(painter = painterResource(R.drawable.ic_speech_mark_end), contentDescription = null)
                                    }
                                    Spacer(modifier = Modifier.sectionSpacing())
                                    Column(
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A null violation shows nothing; each non-null value
                                        // picks its own warning text.
                                        when (uiState.value.recordingViolation) {
                                            RecordingLengthViolation.TOO_SHORT -> RecordingWarning(null, stringResource(R.string.recording_too_short))
                                            RecordingLengthViolation.TOO_LONG -> RecordingWarning(null, stringResource(R.string.recording_too_long))
                                            null -> { /* No violation, do nothing */ }
                                        }
                                    }
                                    RecordingControls(audioControls = audioControls, lifecycleOwner = lifecycleOwner)
                                }
                                RecorderState.LISTENING -> {
                                    // Request the recorded audio only once per listening phase
                                    if (!isActionHandled.value) {
                                        // The flag is set before dispatching, so a recomposition
                                        // caused by the action itself finds it true and does not
                                        // request the file again.
                                        isActionHandled.value = true
                                        // The path is read from loadedAudio at this composition.
                                        // Later changes to it are not sent until a return to
                                        // recording clears the flag.
                                        onAction(OnLoadAudioRequested(loadedAudio.value.recording.file.path))
                                    }
                                    // Each reported value becomes an OnProgressChanged action;
                                    // progress itself is not written here.
                                    val onProgressChanged = remember(onAction) {
                                        { value -> onAction(OnProgressChanged(value)) }
                                    }
                                    // startColor and endColor go in as State objects, so
                                    // PlaybackProgress reads their current values itself.
                                    PlaybackProgress(
                                        Modifier.padding(top = 60.dp),
                                        onProgressChanged,
                                        progress.value,
                                        startColor,
                                        endColor,
                                    )
                                    Spacer(modifier = Modifier.sectionSpacing())
                                    val onPlayClick = remember(onAction) {
                                        { onAction(OnPlaybackToggled) }
                                    }
                                    // Remembered without keys, so it keeps the first isVisible
                                    // object; retry only re-shows the switch handler.
                                    val onRetryClick = remember {
                                        { isVisible.value = true }
                                    }
                                    // Reading isEnabled.value here makes any change to it
                                    // recompose this screen and refresh the buttons.
                                    ButtonBindings(null, isEnabled.value, onPlayClick, onRetryClick)
                                }
                            }
                        }
}
