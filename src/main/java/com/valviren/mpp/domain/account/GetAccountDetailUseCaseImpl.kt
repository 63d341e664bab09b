/*
 * Fetches the user from UserRepository and returns only its email, passing any repository failure
 * through unchanged.
 */
package com.valviren.mpp.domain.account

import com.valviren.mpp.domain.core.repositories.UserRepository

internal class GetAccountDetailUseCaseImpl(
    private val userRepository: UserRepository
) : GetAccountDetailUseCase {
    override suspend fun getEmail(): Result<String> {
        return userRepository.getUser()
            .map { it.email }
    }
}
