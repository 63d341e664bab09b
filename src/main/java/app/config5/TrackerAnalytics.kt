package app.config5

import api.mapping.MapConvertible

// The room scan tracker's debug analytics' properties (no file declared them; the loggers beside
// them build them). No file gives their keys: each value goes under its parameter's name.

/** Kind 0: the sensors registered (DBG_SENSORS_REGISTERED); else: the tracking started (DBG_TRACKING_STARTED). */
class TrackingStateEvent(
    private val kind: Int,
    private val calibration: Boolean,
    private val tracking: Boolean,
) : MapConvertible {
    override fun toMap(): Map<String, Any> = mapOf("calibration" to calibration, "tracking" to tracking)
}

/** DBG_TOO_SLOW_POPUP: the progress and sideways tilt when the scan timed out. */
class TooSlowPopupData(
    private val state: TiltTracker,
    private val delta: Double,
    private val angle: Double,
) : MapConvertible {
    override fun toMap(): Map<String, Any> = mapOf("delta" to delta, "angle" to angle)
}

/** DBG_TOO_SLOW_HINT. */
class TooSlowHintData(
    private val delta: Double,
    private val angle: Double,
    private val tilt: Double,
) : MapConvertible {
    override fun toMap(): Map<String, Any> = mapOf("delta" to delta, "angle" to angle, "tilt" to tilt)
}

/** DBG_CALIBRATION_TILT: the average tilt of the last samples while calibrating, and whether it is level enough. */
class CalibrationTiltData(
    private val state: TiltTracker,
    private val tilt: Double,
    private val calibrated: Boolean,
) : MapConvertible {
    override fun toMap(): Map<String, Any> = mapOf("tilt" to tilt, "calibrated" to calibrated)
}
