/*
 * Suspending check whose successful Result holds a Boolean completion flag.
 */
package com.valviren.mpp.domain.core.usecases

interface ProfilingCompletedUseCase {
    suspend fun isCompleted(): Result<Boolean>
}
