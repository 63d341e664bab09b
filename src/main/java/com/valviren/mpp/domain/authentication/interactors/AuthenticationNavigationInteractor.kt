/*
 * Decides where the app goes after sign-in, either profiling or the dashboard, and finishes
 * session setup, which returns a ResultWrapper.
 */
package com.valviren.mpp.domain.authentication.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper

interface AuthenticationNavigationInteractor {

    sealed class AuthNavState {
        object ProfilingNavRequired : AuthNavState()
        object DashboardNavRequired : AuthNavState()
    }

    /**
     * Updates related app data for session.
     */
    fun completeSessionInitialization(): ResultWrapper<Unit>

    suspend fun getAuthNavigationState(): AuthNavState
}
