/*
 * Declares suspending calls to record profiling completion, from either a Motivation or a plain
 * string, and profiling exit.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.profiling.models.Motivation

interface AnalyticsProfilingLogger {
    suspend fun logProfilingCompleted(motivation: Motivation)
    suspend fun logProfilingCompleted(motivation: String)
    suspend fun logProfilingExited(motivation: String)
}
