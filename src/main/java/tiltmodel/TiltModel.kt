package tiltmodel

import stage.Stage
import tracker.AlertAction
import tracker.TrackerProgress
import trackingstate.TrackingIssue

/**
 * The room scan tracker's model (no file declared it; written from TiltTracker, TiltUpdateLambda and
 * TellaNoViewModel, which read it): the hint shown ([action]) and the progress and sideways tilt
 * ([config], `tracker.TrackerProgress`, the callers' `AlertConfig`).
 */
data class ScanProgress(val action: AlertAction, val config: TrackerProgress)

/** The tracker's phase and its latest progress; TiltTracker's `stateFlow`. */
data class TrackerState(val phase: Stage, val scan: ScanProgress) {
    /** The device was held level: the view model starts the recording and the tracking. */
    val isCalibrated: Boolean get() = phase == CalibratedStage

    /** The tracking ended: every target angle passed, or an issue stopped it. */
    val isComplete: Boolean get() = phase == IdleStage || phase is PhaseChange
}

/** Not calibrating nor tracking; calibration starts only from here. */
object CalibrationCompleteStage : Stage() {
    override fun toString(): String = "Idle"
}

/** Listening to the sensors until the device is held level. */
object StartingStage : Stage() {
    override fun toString(): String = "Calibrating"
}

object CalibratedStage : Stage() {
    override fun toString(): String = "Calibrated"
}

object TrackingStage : Stage() {
    override fun toString(): String = "Tracking"
}

/** Every target angle was passed (TiltUpdateLambda sets it at the last one). */
object IdleStage : Stage() {
    override fun toString(): String = "Successful"
}

/** The tracking was ended by [params] (TiltTracker's `dispatchAction`). */
data class PhaseChange(val params: TrackingIssue) : Stage()
