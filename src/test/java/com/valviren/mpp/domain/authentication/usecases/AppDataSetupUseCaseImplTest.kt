package com.valviren.mpp.domain.authentication.usecases

import app.certificate5.StartupCheckRepository
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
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
import java.util.Locale
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

/** The start's app-data setup, which the splash's initialisation runs for a signed-in user, in the started app. */
@RunWith(RobolectricTestRunner::class)
class AppDataSetupUseCaseImplTest {
    private val client = SignedInClient()
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    @Test
    fun theSplashsInitialisationPreloadsTheSpokenFlagFromTheServer() = runBlocking {
        val userId = client.signUp("user@example.com")
        val signedIn = object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }
        koin.get<UserRepository>().getOrCreateUser(signedIn, UserAttributes(countrySim = "GB")).getOrThrow()

        assertTrue(koin.get<SplashInteractor>().initialiseApp("0.0.1") is ResultWrapper.Success)
        val spoken = koin.get<StartupCheckRepository>().checkStartup(userId).getOrThrow().featureSpoken.isSelected
        // Loaded by the start: the flag is read without the server.
        client.server.stop()
        assertEquals(spoken, koin.get<FeatureFlagRepository>().getSpokenAvailableFlow().first())
    }

    @Test
    fun withNoUserTheSpokenFlagFailsFirst() = runBlocking {
        val result = koin.get<AppDataSetupUseCase>().preLoadData()
        assertEquals("Failed to load Spoken flag", (result as ResultWrapper.Error).throwable.message)
    }

    @Test
    fun theSpokenTestIsOfferedByTheDevicesLocaleCountryWithNoSim() = runBlocking {
        client.signUp("uk@example.com")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.UK)
        try {
            // The app's attributes: no SIM country (""), the locale as its language tag (en-GB).
            val attributes = (koin.get<UserAttributesProvider>().getUserAttributes() as ResultWrapper.Success).data
            koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
                override val email = "uk@example.com"
                override val isNewUser = true
            }, attributes).getOrThrow()

            assertTrue(koin.get<SplashInteractor>().initialiseApp("0.0.1") is ResultWrapper.Success)
            assertTrue(koin.get<FeatureFlagRepository>().getSpokenAvailableFlow().first())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
