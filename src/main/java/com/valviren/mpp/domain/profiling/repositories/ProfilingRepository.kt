/*
 * Persists a chosen Motivation and reports the outcome as a Kotlin Result.
 */
package com.valviren.mpp.domain.profiling.repositories

import com.valviren.mpp.domain.profiling.models.Motivation

interface ProfilingRepository {
    suspend fun updateProfiling(motivation: Motivation): Result<Unit>
}
