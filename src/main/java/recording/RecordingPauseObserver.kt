/*
 * Lifecycle callback for a recording screen. ON_PAUSE clears the active flag and launches a
 * coroutine that stops an ongoing recording and reports it as an interrupted attempt. ON_RESUME
 * sets the flag again, and other events are ignored.
 */
package recording

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

internal class RecordingPauseObserver(
    val lifecycleScope: LifecycleCoroutineScope,
    val isRecordingActive: MutableState<Boolean>,
    val viewModel: AudioRecordingViewModel,
    val recordingStateLiveData: MutableState<RecordingComponentState>,
) : Function2<LifecycleOwner, Lifecycle.Event, Unit> {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event): Unit {
        if (event == Lifecycle.Event.ON_PAUSE) {
            isRecordingActive.value = false
            lifecycleScope.launch {
                // The state is read inside the launched coroutine, so it reflects the value when
                // the coroutine runs, not the value at the moment of the pause.
                val recordingState = recordingStateLiveData.value.recordingState
                // Only an ongoing recording is stopped and reported as interrupted.
                if (recordingState != AttemptState.RECORDING) return@launch
                val startOrStopRecordingState = viewModel.stopRecording(false)
                // A failed stop is dropped without an event, and getOrThrow cannot throw here
                // because isSuccess was checked first.
                if (startOrStopRecordingState.isSuccess)
                    viewModel.emitAttemptCompleted(startOrStopRecordingState.getOrThrow(),
                        InterruptionEvent.INSTANCE)
            }

        }
        if (event == Lifecycle.Event.ON_RESUME) {
            isRecordingActive.value = true
        }
    }
}
