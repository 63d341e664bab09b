/*
 * Passes through the use case's profiling-completed result without change.
 */
package app.eligibility

import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase

class ProfilingStatusChecker(
    private val profilingCompletedUseCase: ProfilingCompletedUseCase
) {
    suspend fun isProfilingCompleted(): Result<Boolean> = profilingCompletedUseCase.isCompleted()
}
