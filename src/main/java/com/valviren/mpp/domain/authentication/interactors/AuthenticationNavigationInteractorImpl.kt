/*
 * Implements post-sign-in routing by delegating to two use cases: session completion passes
 * straight through, and the navigation target comes from the profiling-completed check.
 */
package com.valviren.mpp.domain.authentication.interactors

import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase

class AuthenticationNavigationInteractorImpl(
    private val profilingCompletedUseCase: ProfilingCompletedUseCase,
    private val appSessionInitializationCompletedUseCase: AppSessionInitializationCompletedUseCase
) : AuthenticationNavigationInteractor {

    override fun completeSessionInitialization(): ResultWrapper<Unit> {
        return appSessionInitializationCompletedUseCase.completeSessionInitialization()
    }

    override suspend fun getAuthNavigationState(): AuthenticationNavigationInteractor.AuthNavState {
        val isProfilingCompletedResult = profilingCompletedUseCase.isCompleted()
        // Only whether the result reports an exception is inspected here, not any value it
        // carries, so a result with no exception routes to the dashboard and any error routes to
        // profiling.
        val isProfilingCompleted = isProfilingCompletedResult.exceptionOrNull() == null

        return if (isProfilingCompleted) {
            AuthenticationNavigationInteractor.AuthNavState.DashboardNavRequired
        } else {
            AuthenticationNavigationInteractor.AuthNavState.ProfilingNavRequired
        }
    }
}
