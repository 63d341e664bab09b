package com.valviren.features.languagetest.templates

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.ui4.observeLifecycleEvent
import com.valviren.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import recording.AttemptState
import recording.AudioRecordingDataSource
import recording.AudioRecordingViewModel
import recording.AudioRecordingViewModel2
import recording.RecordingPauseObserver
import recording.SpeakingTestType
import recording.UserStopsEvent

/**
 * The speaking templates' Record and Stop (read-aloud, listen-and-repeat, guided tasks): Record while tries are left starts the
 * recording component's recording, Stop while it records stops it and reports the attempt as the user's stop (as the held
 * press handler's `resultReporter` hands the stop's result on); once no try is left it says so, as the held `RecordingComponent` does.
 */
@Composable
internal fun RecordingButtons(recorder: AudioRecordingViewModel) {
    val recording by recorder.state.collectAsState()
    val scope = rememberCoroutineScope()
    // The component's pause observer: a recording running as the screen pauses is stopped and reported as interrupted.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val componentState = remember(recorder) { mutableStateOf(recording) }
    SideEffect { componentState.value = recording }
    key(recorder) { observeLifecycleEvent(onEvent = RecordingPauseObserver(lifecycleScope, remember { mutableStateOf(true) }, recorder, componentState)) }
    when (recording.recordingState) {
        AttemptState.AVAILABLE_TRIES, AttemptState.ONE_TRY_LEFT -> Button(onClick = {
            scope.launch {
                recorder.setRecordingState(AttemptState.RECORDING)
                recorder.startRecording()
            }
        }) { Text(text = stringResource(R.string.read_aloud_record)) }
        AttemptState.RECORDING -> Button(onClick = { scope.launch { recorder.stopRecording(false).onSuccess { recorder.emitAttemptCompleted(it, UserStopsEvent.INSTANCE) } } }) {
            Text(text = stringResource(R.string.read_aloud_stop))
        }
        AttemptState.NO_TRIES -> Text(text = stringResource(R.string.no_more_tries))
        else -> Unit
    }
}

/**
 * The speaking templates' recording component for an item (read-aloud, listen-and-repeat, guided tasks): made once per item from
 * the item's recording data, it hands its events to the template's [onEvent].
 */
@Composable
internal fun rememberRecorder(itemId: String, onEvent: (Any) -> Unit, dataSource: () -> AudioRecordingDataSource): AudioRecordingViewModel {
    val owner = LocalSavedStateRegistryOwner.current
    return remember(itemId) {
        val factory = AudioRecordingViewModel2(owner, AttemptState.AVAILABLE_TRIES, dataSource(), SpeakingTestType.SPEAKING_EXAM, onEvent)
        ViewModelProvider(owner as ViewModelStoreOwner, factory)[AudioRecordingViewModel::class.java]
    }
}

/**
 * A speaking item's time (read-aloud, listen-and-repeat, guided tasks; written: the compiled screens that count it are in
 * no file): [timeLimit] seconds after the item shows, the recording component is stopped as the held time-end effects stop
 * it (`StartRecordingCoroutine`, `RecordingStateCollector`, `RecordingCheckCoroutine`, `RecordingCheckSuspend`: its
 * `onStopRequested` with its seconds), which keeps a running recording and hands the item in as its time-out. While
 * [backFragmentState] (the template's tracker, which the first commit's screens take) says something shows over it, the time stands.
 */
@Composable
internal fun ItemTimeEnd(recorder: AudioRecordingViewModel, timeLimit: Int, backFragmentState: StateFlow<Boolean>, onTimeChanged: (Int) -> Unit = {}) {
    // The time's end is kept in the screen's saved state, so a recreated screen waits only for the time left.
    var end by rememberSaveable(recorder) { mutableLongStateOf(System.currentTimeMillis() + timeLimit * 1000L) }
    val covered by backFragmentState.collectAsState()
    // The seconds left, at once and each second, to [onTimeChanged], as the held time slider (`timeSlider`) hands them on.
    LaunchedEffect(recorder) { while (true) { onTimeChanged(((end - System.currentTimeMillis()).coerceAtLeast(0) + 999).div(1000).toInt()); delay(1000) } }
    LaunchedEffect(recorder, covered) {
        val left = end - System.currentTimeMillis()
        while (covered) { delay(100); end = System.currentTimeMillis() + left }
        delay(end - System.currentTimeMillis())
        recorder.onStopRequested(recorder.getElapsedSeconds())
    }
}
