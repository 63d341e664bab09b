/*
 * Saves the user's profiling answer, either a Motivation value or free text, and reports success
 * or failure as a ResultWrapper.
 */
package com.valviren.mpp.domain.profiling.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.models.Motivation

interface ProfilingUpdateInteractor {
    suspend fun updateProfiling(motivation: Motivation): ResultWrapper<Unit>
    suspend fun updateOtherProfiling(otherMotivation: String): ResultWrapper<Unit>
}
