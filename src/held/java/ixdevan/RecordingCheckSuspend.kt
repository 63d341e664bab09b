/*
 * Stops the recorder when the given flag is true and then tells the counter how many seconds had
 * elapsed; when the flag is false it does nothing.
 */
package ixdevan

import S0.StateValue
import recording.ElapsedSecondsCounter
import i0.RecorderControls
import app.session.RecorderHandle

suspend fun RecordingCheckSuspend(
    stateHolder: StateValue<Boolean>,
    recorder: RecorderHandle,
    elapsedSecondsCounter: ElapsedSecondsCounter,
) {
    if (stateHolder.value) {
        RecorderControls.stop(recorder)
        val elapsedSeconds = elapsedSecondsCounter.getElapsedSeconds()
        elapsedSecondsCounter.onStopRequested(elapsedSeconds)
    }
}
