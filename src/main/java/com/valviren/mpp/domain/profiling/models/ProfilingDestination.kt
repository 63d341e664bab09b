/*
 * Result of the profiling check: MOTIVATION when no motivation is stored, otherwise COMPLETE.
 */
package com.valviren.mpp.domain.profiling.models

enum class ProfilingDestination {
    MOTIVATION,
    COMPLETE,
}
