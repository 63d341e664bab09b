/*
 * Map a tracker status to CheckTrackerState emissions plus a flag: calibration emits only while
 * calibrating, returning false, else true; tracking returns true only when tracking, emits Idle
 * with any failure cause otherwise, and throws on other states.
 */
package app.sytarel.ui

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CheckTrackerState>.collectCalibrationStatus(status: TrackerStatus) = when (status.state) {
    is CalibratingAttemptState -> emit(CheckTrackerState.Calibration).let { false }
    else -> true
}

private suspend fun FlowCollector<CheckTrackerState>.collectTrackingStatus(status: TrackerStatus) = when (val state = status.state) {
    is TrackingState -> emit(CheckTrackerState.Tracking(status.progress)).let { true }
    is TrackerState.Idle -> emit(CheckTrackerState.Idle(null)).let { false }
    is FailedState -> emit(CheckTrackerState.Idle(state.cause)).let { false }
    else -> error("Invalid tracker status: ${status.state}")
}
