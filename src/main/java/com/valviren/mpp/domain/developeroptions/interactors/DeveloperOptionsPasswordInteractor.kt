/*
 * Declares password validation for developer options, with success or failure reported through
 * Result.
 */
package com.valviren.mpp.domain.developeroptions.interactors

interface DeveloperOptionsPasswordInteractor {
    suspend fun validatePassword(enteredPassword: String): Result<Unit>
}
