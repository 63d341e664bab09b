/*
 * Stores a profiling answer, either a Motivation value or a free-text one, and reports success or
 * failure.
 */
package com.valviren.mpp.domain.profiling.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.models.Motivation

interface ProfilingUpdateUseCase {
    suspend fun updateProfiling(userMotivation: Motivation): ResultWrapper<Unit>
    suspend fun updateOtherProfiling(userOtherMotivation: String): ResultWrapper<Unit>
}
