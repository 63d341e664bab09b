package app.preflight.flows

/**
 * The pre-flight checks' step that the progress tracker shows (no file declared it), in the order
 * the tracker's switch map takes them.
 */
enum class TrackerState {
    TRACKER_STATE_VOLUME,
    TRACKER_STATE_MIC,
    TRACKER_STATE_CAMERA,
    TRACKER_STATE_RULES,
    TRACKER_STATE_COMPLETE,
}
