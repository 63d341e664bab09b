/*
 * Adapts the user service for creating, deleting, finding and updating users. Creation fills in
 * defaults before the request is sent.
 */
package app.remote.service

import app.certificate5.UserService
import com.valviren.mpp.data.dtos.account.DeleteUserDto
import com.valviren.mpp.data.dtos.authentication.CreateUserDto
import com.valviren.mpp.data.dtos.authentication.UserDto
import com.valviren.mpp.domain.authentication.models.AuthenticationProviderUser
import com.valviren.mpp.domain.authentication.models.FacebookUser
import com.valviren.mpp.domain.authentication.models.GoogleUser
import com.valviren.mpp.domain.authentication.models.UserAttributes

internal class UserRemoteDataSource(private val api: UserService) {

    companion object {}

    /**
     * A null countrySim is sent as "und". The DTO is built from the email and the patched
     * attributes, and then the name fields may be overridden.
     */
    suspend fun createUser(
        user: AuthenticationProviderUser,
        attributes: UserAttributes
    ) =
        api.createUser(
            CreateUserDto(
                user.email,
                attributes.copy(countrySim = attributes.countrySim ?: "und")
            ).let { dto ->
                val displayName = when (user) {
                    is GoogleUser -> user.displayName
                    is FacebookUser -> user.displayName
                    else -> null
                }
                // Social sign-ins fill both name fields with the provider's display name
                if (displayName != null) dto.copy(firstName = displayName, fullName = displayName) else dto
            }
        )

    suspend fun deleteUser(body: DeleteUserDto) = api.deleteUser(body)

    suspend fun findUser(id: String) = api.getUser(id)

    /** The updated user, unwrapped from the reply's "user". */
    suspend fun updateUser(user: UserDto): Result<UserDto> = api.updateUser(user).map { it.userDto }
}
