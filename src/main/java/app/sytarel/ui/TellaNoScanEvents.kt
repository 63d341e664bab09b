package app.sytarel.ui

import androidx.lifecycle.LifecycleOwner
import tiltmodel.TrackerState
import trackingstate.TrackingIssue

// The events that TellaNoViewModel's handleEvent takes, and those it sends to the screen
// (no file declared them).

data class LifecycleStarted(val owner: LifecycleOwner) : TellaNoEvent()

object ScreenStopped : TellaNoEvent()

object DeviceCalibrated : TellaNoEvent()

object EndTimerRequested : TellaNoEvent()

data class ScanningAttemptUpdated(val progress: TrackerState) : TellaNoEvent()

/** The tracking ended: with no [issue] the scan is done, else the attempt failed. */
data class ScanningAttemptFailed(val issue: TrackingIssue?) : TellaNoEvent()

data class RecordingAvailable(val filePath: String, val attemptId: String, val durationMillis: Long) : TellaNoEvent()

object ViewGuideRequested : TellaNoEvent()

object RetryAttemptRequested : TellaNoEvent()

data class RecordingFailed(val cause: String) : TellaNoEvent()

object ExitFlowRequested : TellaNoEvent()

/** What the view model tells the screen. */
sealed interface ExamFlowEvent

object CameraInitialised : ExamFlowEvent

object OpenGuide : ExamFlowEvent
