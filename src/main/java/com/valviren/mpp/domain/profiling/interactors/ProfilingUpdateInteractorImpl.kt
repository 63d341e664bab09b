/*
 * Implements ProfilingUpdateInteractor as a thin pass-through to ProfilingUpdateUseCase. Each
 * argument is forwarded unchanged, and the use case's ResultWrapper is returned as is.
 */
package com.valviren.mpp.domain.profiling.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.models.Motivation
import com.valviren.mpp.domain.profiling.usecases.ProfilingUpdateUseCase

class ProfilingUpdateInteractorImpl(
    private val profilingUpdateUseCase: ProfilingUpdateUseCase,
) : ProfilingUpdateInteractor {

    override suspend fun updateProfiling(motivation: Motivation): ResultWrapper<Unit> {
        return profilingUpdateUseCase.updateProfiling(motivation)
    }

    /**
     * Free-text answers come through here; what gets stored for them is decided in the use case.
     */
    override suspend fun updateOtherProfiling(otherMotivation: String): ResultWrapper<Unit> {
        return profilingUpdateUseCase.updateOtherProfiling(otherMotivation)
    }
}
