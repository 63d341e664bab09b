/*
 * Checks a password entered for Developer Options against the repository's stored one, returning
 * success only on a match.
 */
package com.valviren.mpp.domain.developeroptions.usecases

import com.valviren.mpp.domain.dashboard.repository.DeveloperOptionsPasswordRepository
import kotlinx.coroutines.flow.first

class DeveloperOptionsPasswordUseCaseImpl(
    private val developerOptionsPasswordRepository: DeveloperOptionsPasswordRepository
) : DeveloperOptionsPasswordUseCase {

    override suspend fun validatePassword(enteredPassword: String): Result<Unit> {
        // Takes only the first value the repository's flow emits, suspending until one arrives.
        val actualPassword = developerOptionsPasswordRepository.getDeveloperOptionsPassword().first()
        if (actualPassword == enteredPassword) {
            return Result.success(Unit)
        }

        // Any mismatch, even in case or whitespace, fails with this fixed message.
        return Result.failure(Throwable("Password Incorrect"))
    }
}
