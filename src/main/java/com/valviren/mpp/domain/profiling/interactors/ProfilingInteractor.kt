/*
 * Reports which ProfilingDestination applies, MOTIVATION or COMPLETE, as a ResultWrapper that can
 * carry a failure.
 */
package com.valviren.mpp.domain.profiling.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.models.ProfilingDestination

interface ProfilingInteractor {
    suspend fun checkProfiling(): ResultWrapper<ProfilingDestination>
}
