package com.valviren.features.profiling

/**
 * One-off requests from a profiling view model to its screen.
 */
enum class ProfilingEvent {
    /** Swap the level screen's scene for the expanded one that lists the levels. */
    EXPAND_LEVEL,
}
