/*
 * Declares reading, observing, creating, updating and deleting the current user, on top of the id
 * lookup inherited from UserIdProvider.
 */
package com.valviren.mpp.domain.core.repositories

import app.core.model.UserIdProvider
import com.valviren.mpp.domain.authentication.models.AuthenticationProviderUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.User
import kotlinx.coroutines.flow.Flow

interface UserRepository : UserIdProvider {
    suspend fun getUser(): Result<User>
    suspend fun getUserFlow(): Flow<User?>
    /**
     * Takes the authentication provider's user details together with the user attributes.
     */
    suspend fun getOrCreateUser(
        userDetails: AuthenticationProviderUser,
        userAttributes: UserAttributes,
    ): Result<User>
    /**
     * The three overloads update the name, the attributes or the profiling map, and each returns
     * the user in a Result.
     */
    suspend fun updateUser(fullName: String, lastName: String? = null): Result<User>
    suspend fun updateUser(userAttributes: UserAttributes): Result<User>
    suspend fun updateUser(profiling: Map<String, String>): Result<User>
    suspend fun deleteAccount(): Result<Unit>
}
