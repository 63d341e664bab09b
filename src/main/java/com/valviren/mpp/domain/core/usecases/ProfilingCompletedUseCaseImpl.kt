/*
 * Fetches the user and reports profiling as completed when its profilingMotivation is non-null. A
 * failed fetch is logged to crash reporting as a non-fatal event and then returned unchanged as
 * the failure.
 */
package com.valviren.mpp.domain.core.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.core.repositories.UserRepository

class ProfilingCompletedUseCaseImpl(
    private val userRepository: UserRepository,
    private val crashReportingProvider: CrashReportingProvider
) : ProfilingCompletedUseCase {
    override suspend fun isCompleted(): Result<Boolean> {
        return userRepository.getUser().fold(
            onSuccess = {
                Result.success(it.profilingMotivation != null)
            },
            onFailure = {
                crashReportingProvider.logNonFatalEvent(null, it)
                Result.failure(it)
            }
        )
    }
}
