/*
 * Turns a recording error state into an OnRecordingError event for the view model; every other
 * state is ignored.
 */
package app.sytarel.ui

import app.recording.RecordingError
import app.recording.RecordingState

internal suspend fun collectRecordingState(viewModel: TellaNoViewModel, recordingState: RecordingState) {
    when (recordingState) {
        is RecordingError -> {
            viewModel.handleEvent(OnRecordingError(recordingState.error))
        }
        else -> {
        }
    }
}
