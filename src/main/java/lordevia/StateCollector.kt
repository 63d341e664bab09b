/*
 * Applies collected flow values to the view model's uiState. Type 0 handles ReadAloudIntent
 * values, and any other type handles EmptyState values by resetting the state. Each change goes
 * through update, so it is applied against the latest value.
 */
package lordevia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recording.ReadAloudIntent
import recording.ShowNextButtonEvent
import recording.ShowRecordingPromptEvent

internal class StateCollector(val type: Int, val viewModel: LordeViaViewModel): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when(type) {

            0 -> {
                val event = value as ReadAloudIntent

                // A ShowNextButtonEvent with show true moves to RECORDING_AVAILABLE and with false
                // returns to INITIAL. A prompt event replaces only the violation and keeps the
                // state.
                when(event) {
                    is ShowRecordingPromptEvent -> viewModel.uiState.update { it.copy(recordingViolation = event.recordingViolation) }
                    is ShowNextButtonEvent -> viewModel.uiState.update { it.copy(state = if (event.show) { RecorderState.RECORDING_AVAILABLE } else { RecorderState.INITIAL }) }
                }

            }
            else -> {
                val state = value as EmptyState

                when(state) {
                    is EmptyState -> viewModel.viewModelScope.launch {
                        viewModel.uiState.update { it.copy(state = RecorderState.INITIAL, recordingViolation = null) }
                    }
                }

            }
        }



    }

}
