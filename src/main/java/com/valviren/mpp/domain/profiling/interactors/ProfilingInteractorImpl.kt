/*
 * Implements ProfilingInteractor by delegating to a ProfilingCheckUseCase. It adds no logic of its
 * own, so results and errors pass through unchanged.
 */
package com.valviren.mpp.domain.profiling.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.models.ProfilingDestination
import com.valviren.mpp.domain.profiling.usecases.ProfilingCheckUseCase

class ProfilingInteractorImpl(
    private val profilingCheckUseCase: ProfilingCheckUseCase,
) : ProfilingInteractor {

    override suspend fun checkProfiling(): ResultWrapper<ProfilingDestination> {
        return profilingCheckUseCase.getProfilingDestination()
    }
}
