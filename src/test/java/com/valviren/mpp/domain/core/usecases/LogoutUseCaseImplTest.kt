package com.valviren.mpp.domain.core.usecases

import com.google.firebase.auth.FirebaseAuth
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SignedInClient
import server.provideUserId

/** Logout as the started application's Koin builds it: every logout provider, then every stored-data cleaner. */
@RunWith(RobolectricTestRunner::class)
class LogoutUseCaseImplTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun logoutSignsOutAndClearsTheSessionState() = runBlocking {
        val userId = client.signUp("logout@example.com")
        val koin = GlobalContext.get()
        // The user id is handed in until UserRepositoryImpl has a definition.
        provideUserId(userId)
        koin.get<AppSessionInitializationCompletedUseCase>().completeSessionInitialization()

        assertTrue(koin.get<LogoutUseCase>().logout() is ResultWrapper.Success)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(koin.get<ServiceChecksRepository>().isSessionInitialised)
    }
}
