/*
 * Checks the password by passing the entered text unchanged to DeveloperOptionsPasswordUseCase and
 * returning its Result as is, so all the validation rules are set by that use case.
 */
package com.valviren.mpp.domain.developeroptions.interactors

import com.valviren.mpp.domain.developeroptions.usecases.DeveloperOptionsPasswordUseCase

class DeveloperOptionsPasswordInteractorImpl(
    private val developerOptionsPasswordUseCase: DeveloperOptionsPasswordUseCase,
) : DeveloperOptionsPasswordInteractor {
    override suspend fun validatePassword(enteredPassword: String): Result<Unit> {
        return developerOptionsPasswordUseCase.validatePassword(enteredPassword = enteredPassword)
    }
}
