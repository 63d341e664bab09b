/*
 * Forwards user changes to the user repository and drops whatever value a successful update
 * returns, so callers see only success or failure.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.mpp.domain.core.repositories.UserRepository

class UpdateUserUseCaseImpl(
    val userRepository: UserRepository
): UpdateUserUseCase {
    override suspend fun updateProfiling(profiling: Map<String, String>): Result<Unit> {
        val userResult = userRepository.updateUser(profiling)
        // map keeps a failure as it is and turns any success value into Unit.
        return userResult.map { Unit }
    }

    override suspend fun updateUserInfo(
        fullName: String,
        lastName: String
    ): Result<Unit> {
        val userResult = userRepository.updateUser(fullName = fullName, lastName = lastName)
        return userResult.map { Unit }
    }
}
