/*
 * Fetches sittings for the current user by reading the user id and then passing
 * SittingsRepository2's Result on unchanged. If the id is unavailable, it returns a failed Result
 * with MSG_UNABLE_TO_GET_USER without calling the repository.
 */
package app.remote.service

import app.certificate5.SittingsRepository2
import app.core.model.UserIdProvider
import com.valviren.mpp.data.dtos.sittings.SittingsWrapperDto as SittingsResponseDTO

class UserFetchRepository(
    private val userIdProvider: UserIdProvider,
    private val userRepository: SittingsRepository2
) {

    suspend fun fetchForCurrentUser(): Result<SittingsResponseDTO> {
        val userId = userIdProvider
            .getUserId()
            .getOrElse { return Result.failure(Throwable(MSG_UNABLE_TO_GET_USER)) }
        return userRepository.fetchSittings(userId)
    }

    companion object {
        private const val MSG_UNABLE_TO_GET_USER = "Unable to get user id"
    }
}
