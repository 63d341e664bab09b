package com.valviren.mpp.domain.authentication.usecases

import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.repositories.UserAttributesProvider
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import java.util.Locale

/** The start's app-data setup, which the splash's initialisation runs for a signed-in user, in the started app. */
@RunWith(RobolectricTestRunner::class)
class AppDataSetupUseCaseImplTest {
    private val client = SignedInClient()
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun theSplashsInitialisationPreloadsTheSpokenFlagFromTheServer() = runBlocking {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.UK)
        try {
            client.signUp("uk@example.com")
            // The device's own attributes: no SIM country, the locale's language tag, by whose country the user is offered the spoken test.
            val attributes = (koin.get<UserAttributesProvider>().getUserAttributes() as ResultWrapper.Success).data
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "uk@example.com"
                override val isNewUser = true
            }, attributes).getOrThrow()

            assertTrue(koin.get<SplashInteractor>().initialiseApp("0.0.1") is ResultWrapper.Success)
            // Loaded by the start: the flag is read without the server.
            client.server.stop()
            assertTrue(koin.get<FeatureFlagRepository>().getSpokenAvailableFlow().first())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun withNoUserTheSpokenFlagFailsFirst() = runBlocking {
        val result = koin.get<AppDataSetupUseCase>().preLoadData()
        assertEquals("Failed to load Spoken flag", (result as ResultWrapper.Error).throwable.message)
    }
}
