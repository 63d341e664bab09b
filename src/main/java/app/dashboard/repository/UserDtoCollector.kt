/*
 * Fetches the user through getOrThrow and emits it into the repository's user state, but only
 * while that state is null.
 */
package app.dashboard.repository

import com.valviren.mpp.data.dtos.authentication.UserDto

internal class UserDtoCollector(
    private val userRepository: UserRepositoryImpl,
) {
    suspend operator fun invoke(user: UserDto?) {
        if (userRepository.userState.value == null) {
            val dto = userRepository.getUser().getOrThrow()
            userRepository.userState.emit(dto)
        }
    }
}
