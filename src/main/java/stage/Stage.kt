package stage

/**
 * A phase of the room scan's tilt tracker, `TrackerState.phase` (no file declared it; TiltTracker's
 * `setPhase` takes it).
 */
abstract class Stage
