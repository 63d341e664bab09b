/*
 * Turns the user flow into a single-emission flow of the first user's profiling map.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetUserProfilingUseCaseImpl(
    private val userRepository: UserRepository,
) : GetUserProfilingUseCase {

    /**
     * Each collection reads the user flow again and emits once, giving null when the first user is
     * null or the flow completes without emitting.
     */
    override fun get(): Flow<Map<String, String>?> = flow {
        emit(
            userRepository.getUserFlow().firstOrNull()?.profiling
        )
    }

}
