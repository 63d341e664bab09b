package app.validation

import app.state.StateHolder
import app.text.StringFormatter
import app.session.Brush
import recording.AudioRecordingViewModel

// Once time has run out, resets the attachment and asks the recorder to stop at its elapsed time.
suspend fun recordingCheckCoroutine(
    isTimeOut: StateHolder<Boolean>,
    existAttachment: Brush,
    recordingViewModel: AudioRecordingViewModel,
) {
    // Nothing happens until time has run out, so calling this early is harmless.
    if (isTimeOut.value) {
        StringFormatter.reset(existAttachment)
        // The stop request is given the recorder's own elapsed seconds, read after the attachment
        // reset.
        val state = recordingViewModel.getElapsedSeconds()
        recordingViewModel.onStopRequested(state)
    }
}
