package app.sytarel.ui

import tiltmodel.TrackerState
import trackingstate.TrackingIssue

// The room scan's states, as TellaNoViewModel's handleEvent moves between them (no file declared them).

class Initialising : ScanState() {
    override fun toString(): String = "Initialising"
}

/** Waiting for the device to be held level; [noGravitySensor] when the device has no gravity sensor. */
data class Calibrating(val noGravitySensor: Boolean) : ScanState()

/** Recording and tracking; [timeoutSeconds] is the scan's time limit, set only for an unguided scan. */
data class Scanning(val progress: TrackerState, val timeoutSeconds: Int?) : ScanState()

object AwaitingRecording : ScanState() {
    override fun toString(): String = "AwaitingRecording"
}

data class AttemptFailed(val issue: TrackingIssue) : ScanState()

object Guide : ScanState() {
    override fun toString(): String = "Guide"
}

object Completed : ScanState() {
    override fun toString(): String = "Completed"
}

data class Failed(val error: ScanError) : ScanState()

/** Why the room scan failed: the camera could not start, or the recording failed. */
sealed class ScanError {
    abstract fun getMessage(): String

    val description: String get() = getMessage()
}

data class CameraInitialisationError(val error: String) : ScanError() {
    override fun getMessage(): String = error
}
