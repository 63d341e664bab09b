/*
 * Contract for signing users in, sending password-reset emails and reporting login state, with
 * logout inherited from LogoutProvider.
 */
package com.valviren.mpp.domain.authentication.repositories

import com.valviren.mpp.domain.authentication.models.AuthenticationProviderUser
import com.valviren.mpp.domain.authentication.usecases.AuthenticationCredentials
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.logout.LogoutProvider

interface AuthenticationRepository : LogoutProvider {
    /**
     * The resulting provider user or its failure comes back inside a ResultWrapper.
     */
    suspend fun authenticateUser(credentials: AuthenticationCredentials): ResultWrapper<AuthenticationProviderUser>
    suspend fun sendResetPasswordForEmail(resetEmailAddress: String): ResultWrapper<Unit>
    val isUserLoggedIn: Boolean
    val googleClientId: String

    companion object {
        /**
         * Tag for authentication log messages.
         */
        const val AUTHENTICATION_LOG_TAG = "AUTHENTICATION"
    }
}
