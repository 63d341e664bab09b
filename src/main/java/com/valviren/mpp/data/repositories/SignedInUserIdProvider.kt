package com.valviren.mpp.data.repositories

import com.valviren.mpp.domain.core.repositories.UserIdProvider

/**
 * The domain's user id (a bare String) from the app's user-id provider (a Result), which no file
 * joined: the signed-in user's id; with no user signed in, its failure is thrown.
 */
internal class SignedInUserIdProvider(
    private val userIdProvider: app.core.model.UserIdProvider
) : UserIdProvider {
    override suspend fun getUserId(): String = userIdProvider.getUserId().getOrThrow()
}
