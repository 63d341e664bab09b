/*
 * Exercises the user repository and the account use cases from the application's Koin against the
 * server replacement, with the user id kept in the device's installation storage. Creating the
 * user stores the id, so repositories built later over the same storage find it, while a
 * resumed-session clear or an account deletion removes it. Reading a user fails until an id is
 * kept, and the server refuses an id that is not the signed-in one.
 */
package app.dashboard.repository

import app.core.crypto.SessionResumedEvent
import app.manifest.InstallationStorage
import app.manifest.UserSource
import app.manifest.writeValue
import com.valviren.mpp.domain.account.GetAccountDetailUseCase
import com.valviren.mpp.domain.account.usecases.DeleteAccountUseCase
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.core.usecases.ProfilingCompletedUseCase
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.core.usecases.UpdateUserUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The user repository as the started application resolves it, over the server replacement and the app's local store. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("user@example.com")
    private val koin = GlobalContext.get()
    /**
     * The signed-in identity passed to getOrCreateUser, marked as a new user.
     */
    private val signedIn = object : EmailUser {
        override val email = "user@example.com"
        override val isNewUser = true
    }

    @After
    fun stop() = client.stop()

    @Test
    fun theSignedInUserIsCreatedOnTheServerAndLoadedBackByItsKeptId() = runBlocking {
        // A null SIM country is expected to come back as und.
        val created = koin.get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = null)).getOrThrow()
        assertEquals(userId, created.userId)
        assertEquals("und", created.countrySim)

        // A new repository over the same device store, as after a restart.
        val restarted = UserRepositoryImpl(koin.get(), koin.get())
        assertEquals(userId, restarted.getUserId().getOrThrow())
        assertEquals("user@example.com", restarted.getUser().getOrThrow().email)
        // Updates the names on the server; the next line reads them back through yet another fresh
        // repository.
        assertTrue(koin.get<UpdateUserUseCase>().updateUserInfo("Ann", "Lee").isSuccess)
        val loaded = UserRepositoryImpl(koin.get(), koin.get()).getUser().getOrThrow()
        assertEquals(listOf("Ann", "Lee", "Ann"), listOf(loaded.first_name, loaded.last_name, loaded.full_name))
    }

    @Test
    fun withNoKeptIdTheUserCannotBeLoadedAndAResumedSessionForgetsIt() = runBlocking {
        val repository = koin.get<UserRepository>()
        // Nothing is kept yet, so even reading the user fails at the id lookup.
        assertEquals("Unable to get user id", repository.getUser().exceptionOrNull()!!.message)

        // Planting a different user's id under the id key makes the server reject the read.
        koin.get<InstallationStorage>().writeValue("someone-else", "KEY_USER_ID")
        assertEquals("Not allowed to read another user", repository.getUser().exceptionOrNull()!!.message)

        repository.getOrCreateUser(signedIn, UserAttributes())
        (repository as UserRepositoryImpl).clearStoredData(SessionResumedEvent.INSTANCE)
        assertTrue(koin.get<UserSource>().loadUser().isFailure)
        assertEquals("Unable to get user id", repository.getUserId().exceptionOrNull()!!.message)
    }

    @Test
    fun theAccountScreensUseCasesReadTheEmailThenDeleteTheAccount() = runBlocking {
        koin.get<UserRepository>().getOrCreateUser(signedIn, UserAttributes())
        assertEquals("user@example.com", koin.get<GetAccountDetailUseCase>().getEmail().getOrThrow())
        // A freshly created user has not completed profiling.
        assertEquals(false, koin.get<ProfilingCompletedUseCase>().isCompleted().getOrThrow())

        // Deletion also removes the kept id locally, so the email lookup afterwards fails.
        assertTrue(koin.get<DeleteAccountUseCase>().deleteAccount().isSuccess)
        assertTrue(koin.get<UserSource>().loadUserId().isFailure)
        assertTrue(koin.get<GetAccountDetailUseCase>().getEmail().isFailure)
    }

    @Test
    fun theSupportDetailsAndTheSignInAttributesComeFromTheDeviceAndTheUser() = runBlocking {
        // Before any user exists the device info is an error rather than a partial result.
        assertTrue(koin.get<DeviceInfoProvider>().getDeviceInfo() is ResultWrapper.Error)
        koin.get<UserRepository>().getOrCreateUser(signedIn, UserAttributes())
        val info = (koin.get<DeviceInfoProvider>().getDeviceInfo() as ResultWrapper.Success).data
        // The device info combines the kept id, the user's email and the app's version name.
        assertEquals(listOf(userId, "user@example.com", "3.11.1"), listOf(info.userId, info.email, info.appVersionName))

        val attributes = (koin.get<UserAttributesProvider>().getUserAttributes() as ResultWrapper.Success).data
        // The sign-in attributes give the device name seen under Robolectric and the same app
        // version.
        assertEquals(listOf("Robolectric", "3.11.1"), listOf(attributes.deviceName, attributes.appVersion))
    }
}
