/*
 * Draws a recording button whose label, colors, border and tap behavior follow the view model's
 * attempt state, with a progress bar above it while recording. RecordingComponent collects the
 * view model's flows, sets the button label and hint text in an effect keyed on the attempt state,
 * and keeps the view model registered as a lifecycle observer while it is in the composition. Taps
 * reach onRecordingButtonClick only while isEnabled is true, and lifecycle events go to
 * onLifecycleEvent together with a shared first-event flag. RecordingProgress stacks two linear
 * indicators, one for the furthest duration already reached and one for the current duration,
 * under a centered time label.
 */
package recording

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.R
import app.theme.disabledAlpha
import app.typography.TypographyTheme
import app.ui.components.UiUtils
import app.ui.icons.RecordingIcon
import app.ui.lifecycle.OnLifecycleEvent
import app.ui.loading.LoadingIndicator
import app.ui.waveform.AmplitudeWaveform

/**
 * Fractions are taken against maxDurationSeconds, so durationSeconds 15 of 60 fills a quarter of
 * the bar. The row is shifted 40 dp down, so it overlaps whatever is laid out below it.
 */
@Composable
fun RecordingProgress(durationSeconds : Int, maxPlayedDuration: Int, maxDurationSeconds: Int) {

    Row(
        modifier = Modifier
            .height(90.dp)
            .offset(y = 40.dp)
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .border(
                4.dp,
                if (durationSeconds < maxPlayedDuration) {
                    // The border is grey while the current duration is still below the furthest
                    // duration already reached (for example 10 against 25), and switches to the
                    // active color once it reaches or passes that mark.
                    colorResource(R.color.recording_progress_disabled)
                } else {
                    colorResource(R.color.recording_animator_view_background)
                },
                RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box {

            // Already played part, drawn under the current progress
            LinearProgressIndicator(
                progress = maxPlayedDuration.toFloat()/maxDurationSeconds,
                modifier = Modifier.fillMaxSize(),
                color = colorResource(R.color.recording_progress_disabled).copy(alpha = 0.4f),
                backgroundColor = Color.Transparent
            )

            // The current progress is drawn on top of the played part. It is a translucent grey
            // while below the played mark and the active color from that mark on, so with 10 of 60
            // played at 25 only the grey layers show.
            LinearProgressIndicator(
                progress = durationSeconds.toFloat()/maxDurationSeconds,
                modifier = Modifier.fillMaxSize(),
                color = if (durationSeconds < maxPlayedDuration) {
                    colorResource(R.color.recording_progress_disabled).copy(alpha = 0.7f)
                } else {
                    colorResource(R.color.recording_animator_view_background)
                },
                backgroundColor = Color.Transparent
            )

            // The bottom padding lifts the time label above the vertical center of the bar.
            Text(
                text = UiUtils.formatDuration(durationSeconds),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = 35.dp),
                style = TypographyTheme.localTypography().current.textStyle
            )
        }
    }
}

/**
 * isEnabled is read at tap time and during composition, so a caller can flip the passed state to
 * grey out the button and block taps without restarting the gesture detector.
 */
@Composable
fun RecordingComponent(
    modifier: Modifier = Modifier,
    viewModel: RecordingViewModel,
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    lifecycleOwner: LifecycleOwner
) {
    val componentState = viewModel.componentState.collectAsState()
    val remainingAttempts = viewModel.remainingAttempts.collectAsState()
    val amplitude = viewModel.amplitude.collectAsState()
    val durationSeconds = viewModel.recorder.durationSeconds.collectAsState()
    val tryTwiceText = stringResource(R.string.recording_button_try_twice)
    val oneMoreTryText = stringResource(R.string.recording_button_one_more_try)
    val noMoreTriesText = stringResource(R.string.no_more_tries)
    val tryAgainText = stringResource(R.string.try_again)
    val recordingButtonText = stringResource(R.string.recording_button_text)
    // Saveable states keep the texts across configuration changes; they start empty and are filled
    // only after the effect below first runs.
    val buttonText = rememberSaveable { mutableStateOf("") }
    val secondaryText = rememberSaveable { mutableStateOf("") }
    val extraPadding = rememberSaveable { mutableStateOf(0) }

    // Keyed only on the attempt state, so a change in remainingAttempts alone does not update the
    // hint until the state changes. Example: remaining 2 gives the try-twice hint, 1 gives the
    // one-more-try hint, and 0 or 3 give an empty hint, which hides the second line.
    LaunchedEffect(componentState.value.recordingState) {
        if (componentState.value.recordingState == AttemptState.NO_TRIES) {
            buttonText.value = noMoreTriesText
        } else if (componentState.value.recordingState == AttemptState.AVAILABLE_TRIES) {
            buttonText.value = tryAgainText
        } else {
            buttonText.value = recordingButtonText
        }
        secondaryText.value = when (remainingAttempts.value) {
            2 -> tryTwiceText
            1 -> oneMoreTryText
            else -> ""
        }
    }

    val currentState = componentState.value.recordingState
    // Content is dimmed in DISABLED and NO_TRIES, and whenever isEnabled is false, whatever the
    // state.
    val stateAlpha = if (currentState != AttemptState.DISABLED && currentState != AttemptState.NO_TRIES) 1.0f else disabledAlpha
    val contentAlpha = if (!isEnabled.value) disabledAlpha else stateAlpha
    // Only the two states that show the recording icon get a 28 dp start inset, matching the
    // SpaceBetween layout that pushes the icon to the far end.
    val textStartPadding = when (componentState.value.recordingState) {
        AttemptState.NO_MESSAGE, AttemptState.AVAILABLE_TRIES -> 28
        else -> 0
    }
    val textAlignment = when (componentState.value.recordingState) {
        AttemptState.NO_MESSAGE, AttemptState.AVAILABLE_TRIES, AttemptState.RECORDING, AttemptState.PROCESSING -> Alignment.Start
        else -> Alignment.CenterHorizontally
    }

    // Remembered but not saved, so it starts true again whenever the composable is recreated; the
    // same state object is passed with every lifecycle event.
    val isFirstEvent = remember { mutableStateOf(true) }
    // componentState.value is read when each event arrives, so the view model gets the state
    // current at that moment.
    OnLifecycleEvent { _, event ->
        viewModel.onLifecycleEvent(lifecycleOwner, event, componentState.value, isFirstEvent)
    }

    // Keyed on Unit, so the view model is added to this lifecycle once on entering the composition
    // and removed on leaving it; it must be a LifecycleObserver for addObserver to accept it.
    DisposableEffect(Unit) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(viewModel)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In DISABLED the column has no children at all.
        if (componentState.value.recordingState != AttemptState.DISABLED) {
            // The progress bar appears only when the UI data asks for it and a recording is under
            // way.
            if (componentState.value.recordingUiData.isProgressVisible && componentState.value.recordingState == AttemptState.RECORDING) {
                RecordingProgress(
                    durationSeconds.value,
                    componentState.value.recordingUiData.maxPlayedDuration,
                    componentState.value.recordingUiData.maxDurationSeconds
                )
            }

            // With extraPadding at 0 the button is 70 dp tall; any extra amount is added to the
            // height and taken back as bottom padding, so the content area stays 70 dp.
            var buttonModifier = Modifier
                .height((extraPadding.value + 70).dp)
                .padding(horizontal = 14.dp)
                .padding(bottom = extraPadding.value.dp)
                .fillMaxWidth()
            val borderState = componentState.value.recordingState
            // Recording and processing states are drawn without a border
            if (borderState != AttemptState.RECORDING && borderState != AttemptState.PROCESSING) {
                // NO_TRIES gets the disabled border whatever isEnabled says; other bordered states
                // use it only when isEnabled is false.
                val borderColor = when (componentState.value.recordingState) {
                    AttemptState.NO_TRIES, AttemptState.DISABLED -> colorResource(R.color.speaking_primary_color_disabled)
                    else -> if (!isEnabled.value) {
                        colorResource(R.color.speaking_primary_color_disabled)
                    } else {
                        colorResource(R.color.speaking_primary_color)
                    }
                }
                buttonModifier = buttonModifier.border(4.dp, borderColor, RoundedCornerShape(20.dp))
            }

            val backgroundState = componentState.value.recordingState
            // Recording and processing swap the white fill for yellow, pairing with the missing
            // border.
            val buttonBackground = if (backgroundState != AttemptState.RECORDING && backgroundState != AttemptState.PROCESSING) {
                Color.White
            } else {
                colorResource(R.color.sunflower_yellow)
            }
            // SpaceBetween spreads the text column and the icon to opposite ends; other states
            // center their single child.
            val buttonArrangement = when (componentState.value.recordingState) {
                AttemptState.NO_MESSAGE, AttemptState.AVAILABLE_TRIES, AttemptState.DISABLED -> Arrangement.SpaceBetween
                else -> Arrangement.Center
            }

            // The detector is keyed on Unit and never restarts, but it reads componentState.value
            // and isEnabled.value at each tap, so clicks always see the latest state.
            Row(
                modifier = buttonModifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(buttonBackground)
                    .pointerInput(Unit) {
                        detectTapGestures {
                            if (isEnabled.value) {
                                viewModel.onRecordingButtonClick(lifecycleOwner, componentState.value)
                            }
                        }
                    },
                horizontalArrangement = buttonArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Recording shows the live amplitude waveform, processing a spinner, and every
                // other state the text column.
                when (componentState.value.recordingState) {
                    AttemptState.RECORDING -> AmplitudeWaveform(amplitude.value)
                    AttemptState.PROCESSING -> LoadingIndicator()
                    else -> {
                        // Alpha is set on this column and again on each Text, so the two multiply
                        // and the text ends up at contentAlpha squared.
                        Column(
                            modifier = Modifier
                                .alpha(contentAlpha)
                                .padding(vertical = 12.dp)
                                .padding(start = textStartPadding.dp)
                                .background(Color.White),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = textAlignment
                        ) {
                            Text(
                                text = buttonText.value,
                                modifier = Modifier
                                    .wrapContentHeight(Alignment.CenterVertically)
                                    .alpha(contentAlpha),
                                overflow = TextOverflow.Ellipsis,
                                style = TypographyTheme.localTypography().current.materialTypography.e
                            )
                            // The second line is shown only when the effect set a hint, that is,
                            // with one or two attempts left.
                            if (secondaryText.value.isNotEmpty()) {
                                Text(
                                    text = secondaryText.value,
                                    modifier = Modifier.alpha(contentAlpha),
                                    color = colorResource(R.color.bright_purple),
                                    style = TypographyTheme.localTypography().current.textStyle
                                )
                            }
                        }
                        val iconState = componentState.value.recordingState
                        // The icon is shown only in states that can start a recording, and it dims
                        // with the same alpha as the text.
                        if (iconState == AttemptState.NO_MESSAGE || iconState == AttemptState.AVAILABLE_TRIES) {
                            RecordingIcon(contentAlpha)
                        }
                    }
                }
            }
        }
    }
}
