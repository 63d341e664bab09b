/*
 * Decides which profiling step applies and returns it as a ResultWrapper that may carry an error.
 */
package com.valviren.mpp.domain.profiling.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.models.ProfilingDestination

interface ProfilingCheckUseCase {
    suspend fun getProfilingDestination(): ResultWrapper<ProfilingDestination>
}
