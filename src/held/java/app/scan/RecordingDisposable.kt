/*
 * Tears down a recording screen when it is disposed. Every branch releases the screen model first;
 * then, only if the UI state still reports an active recording, it reads the remaining retries and
 * elapsed seconds from the timer and submits the attempt on the Default dispatcher inside the view
 * model's scope. The three branches differ only in which concrete view model type the stored
 * ViewModel is cast to, so index must agree with the view model passed in or the cast throws
 * ClassCastException.
 */
package app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exam.events.StopReason
import app.validation.GuidedTaskVisualViewModel
import screen.AppDataRegistry
import screen.ScreenModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ixdevan.IxdeVanViewModel
import recording.AttemptState
import recording.AudioRecordingViewModel
import recording.RecordingComponentState
import state.Disposable
import state.StateHolder

/**
 * On dispose, releases [view] and, if a recording is still running, submits it
 * with [StopReason.UNEXPECTED_INTERRUPTION]; [index] selects the view model type.
 */
internal class RecordingDisposable(
    private val view: ScreenModel,
    private val uiState: StateHolder<RecordingComponentState>,
    private val viewModel: ViewModel,
    private val timer: AudioRecordingViewModel,
    private val index: Int
) : Disposable {
    /**
     * dispose returns without waiting for the submission, which runs later in a launched coroutine
     * and can be cancelled if viewModelScope is cleared first.
     */
    override fun dispose() {
        // Index 0 selects the textual view model and 1 the visual one; every other value,
        // negatives included, falls to the IxdeVan view model.
        when (index) {
            0 -> {
                (view as AppDataRegistry).release()
                if (uiState.value.recordingState == AttemptState.RECORDING) {
                    // The value is cast to Number, so a non-numeric value throws here; toInt
                    // truncates, so a stored 2.7 would become 2.
                    val availableRetries = (timer.availableRetries.value as Number).toInt()
                    // Retries and elapsed seconds are captured before launching, so the submission
                    // uses the values seen at dispose time rather than whatever the timer holds
                    // when the coroutine runs.
                    val timerValue = timer.getElapsedSeconds()
                    val condition = StopReason.UNEXPECTED_INTERRUPTION
                    val vm = (viewModel as GuidedTaskTextualViewModel)
                    vm.viewModelScope.launch(Dispatchers.Default) {
                        vm.timedOutAndSubmit(
                            availableAttempts = availableRetries,
                            timerValue = timerValue,
                            condition = condition
                        )
                    }
                }
            }
            1 -> {
                (view as AppDataRegistry).release()
                if (uiState.value.recordingState == AttemptState.RECORDING) {
                    // Same capture and truncation as in the textual branch.
                    val availableRetries = (timer.availableRetries.value as Number).toInt()
                    val timerValue = timer.getElapsedSeconds()
                    val condition = StopReason.UNEXPECTED_INTERRUPTION
                    val vm = (viewModel as GuidedTaskVisualViewModel)
                    vm.viewModelScope.launch(Dispatchers.Default) {
                        vm.timedOutAndSubmit(
                            availableAttempts = availableRetries,
                            timerValue = timerValue,
                            condition = condition
                        )
                    }
                }
            }
            else -> {
                (view as AppDataRegistry).release()
                if (uiState.value.recordingState == AttemptState.RECORDING) {
                    // Same capture and truncation as in the textual branch.
                    val availableRetries = (timer.availableRetries.value as Number).toInt()
                    val timerValue = timer.getElapsedSeconds()
                    val condition = StopReason.UNEXPECTED_INTERRUPTION
                    val vm = (viewModel as IxdeVanViewModel)
                    vm.viewModelScope.launch(Dispatchers.Default) {
                        vm.timedOutAndSubmit(
                            availableAttempts = availableRetries,
                            timerValue = timerValue,
                            condition = condition
                        )
                    }
                }
            }
        }
    }
}
