/*
 * Chooses what a press does from the attempt state; nothing happens while disabled or in any state
 * not listed.
 */
package recording

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun AudioRecordingViewModel.stateTransitionHandler(
    scope: PressGestureScope,
    enabledFlow: State<Boolean>,
    lifecycleOwner: CoroutineScope,
    triesFlow: State<RecordingComponentState>,
) {
    if (!enabledFlow.value) return

    when (triesFlow.value.recordingState) {
        AttemptState.AVAILABLE_TRIES, AttemptState.DONE -> {
            // The result is reported once the press ends, even if it was cancelled.
            try {
                mutableState.update { it.copy(recordingState = AttemptState.RECORDING) }
                // Recording runs in the view model scope, so this handler can go on to wait for
                // the release without waiting for startup.
                viewModelScope.launch { startRecording() }
                scope.tryAwaitRelease()
            } finally {
                // Launched in the lifecycle scope because this block also runs after cancellation,
                // when suspending here would fail.
                lifecycleOwner.launch { resultReporter() }
            }
        }
        // This press records nothing; it only sends events and resets the state.
        AttemptState.LAST_TRY -> {
            onEvent(ShowNextButtonEvent(false))
            onEvent(AudioRecordingEvent.StartEvent)
            mutableState.update { it.copy(recordingState = AttemptState.AVAILABLE_TRIES) }
        }
        else -> {}
    }
}
