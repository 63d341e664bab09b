/*
 * Forwards password reset requests to the user management use case and returns its result
 * unchanged.
 */
package com.valviren.mpp.domain.authentication.interactors

import com.valviren.mpp.domain.authentication.usecases.UserManagementUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper

class ResetPasswordInteractorImpl constructor(
    private val userManagementUseCase: UserManagementUseCase,
) : ResetPasswordInteractor {

    override suspend fun sendPasswordResetLink(resetEmail: String?): ResultWrapper<Unit> {
        // A null email becomes an empty string before delegation.
        return userManagementUseCase.sendPasswordResetLink(resetEmail.orEmpty())
    }
}
