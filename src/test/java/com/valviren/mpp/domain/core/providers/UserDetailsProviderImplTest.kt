package com.valviren.mpp.domain.core.providers

import app.remote.service.UserRemoteDataSource
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The user's name updated through the started application's details provider, on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class UserDetailsProviderImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("details@example.com")
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun theNewNameReachesTheServer() = runBlocking {
        val signedIn = object : EmailUser {
            override val email = "details@example.com"
            override val isNewUser = true
        }
        koin.get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = null)).getOrThrow()

        assertEquals(Result.success(Unit), koin.get<UserDetailsProviderImpl>().updateUser("Ann", "Lee"))
        val stored = koin.get<UserRemoteDataSource>().findUser(userId).getOrThrow()
        assertEquals(listOf("Ann", "Lee"), listOf(stored.first_name, stored.last_name))
    }
}
