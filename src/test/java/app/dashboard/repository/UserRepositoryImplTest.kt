package app.dashboard.repository

import app.certificate5.UserService
import app.core.crypto.SessionResumedEvent
import app.manifest.UserSource
import app.remote.service.UserRemoteDataSource
import com.valviren.mpp.data.dtos.authentication.UserDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCaseImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("user@example.com")

    /** The device's user store (SessionRepository, held), kept in memory. */
    private val stored = mutableMapOf<String, Any>()
    private val storage = object : UserSource {
        override fun loadUser() = runCatching { stored.getValue("user") as UserDto }
        override fun saveUser(user: UserDto) = runCatching { stored["user"] = user; stored["id"] = user.userId }
        override fun loadUserId() = runCatching { stored.getValue("id") as String }
        override fun clear() = runCatching { stored.clear() }
    }

    private fun repository() = UserRepositoryImpl(UserRemoteDataSource(UserService(client.auth, client.api)), storage)

    @After
    fun stop() = client.stop()

    @Test
    fun theSignedInUserIsCreatedOnTheServerAndLoadedBackByItsKeptId() = runBlocking {
        val signedIn = object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }
        val created = repository().getOrCreateUser(signedIn, UserAttributes(countrySim = null)).getOrThrow()
        assertEquals(userId, created.userId)
        assertEquals("und", created.countrySim)

        val restarted = repository()
        assertEquals(userId, restarted.getUserId().getOrThrow())
        assertTrue(UpdateUserUseCaseImpl(restarted).updateUserInfo("Ann", "Lee").isSuccess)
        val loaded = repository().getUser().getOrThrow()
        assertEquals("user@example.com", loaded.email)
        assertEquals(listOf("Ann", "Lee", "Ann"), listOf(loaded.first_name, loaded.last_name, loaded.full_name))
    }

    @Test
    fun withNoKeptIdTheUserCannotBeLoadedAndAResumedSessionForgetsIt() = runBlocking {
        val repository = repository()
        assertEquals("Unable to get user id", repository.getUser().exceptionOrNull()!!.message)

        stored["id"] = "someone-else"
        assertEquals("Not allowed to read another user", repository.getUser().exceptionOrNull()!!.message)

        stored["id"] = userId
        repository.getOrCreateUser(object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }, UserAttributes())
        repository.clearStoredData(SessionResumedEvent.INSTANCE)
        assertTrue(stored.isEmpty())
        assertEquals("Unable to get user id", repository.getUserId().exceptionOrNull()!!.message)
    }
}
