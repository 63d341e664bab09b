package app.scan

import app.session.Brush
import format.StringFormatter
import recording.AudioRecordingViewModel
import state.StateHolder

// While recording is active, stops it at the current elapsed time.
private suspend fun RecordingStateCollector(
    isRecording: StateHolder<Boolean>,
    recorder: Brush,
    timer: AudioRecordingViewModel
) {
    val isRecordingValue = isRecording.value as Boolean
    // Nothing happens when not recording. The elapsed time is read after the recorder is stopped,
    // so the value passed on is the final one.
    if (isRecordingValue) {
        StringFormatter.stop(recorder)
        val time = timer.getElapsedSeconds()
        timer.onStopRequested(time)
    }
}
