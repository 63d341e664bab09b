package com.valviren.mpp.domain.developeroptions.usecases

/**
 * Use case for when a user enters their password to get access to the Developer Options screen
 */
interface DeveloperOptionsPasswordUseCase {
    /**
     * Attempt to validate the password entered by the user. It returns a failure [Result] with
     * the relevant error message if something goes wrong.
     */
    suspend fun validatePassword(enteredPassword: String): Result<Unit>
}
