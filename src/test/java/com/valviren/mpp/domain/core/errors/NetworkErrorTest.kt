/*
 * Makes the server refuse the product catalog with a 401 or a 404 and checks how the start and the
 * sign-up respond. The start path signs up on the client, creates the app's user and runs the
 * splash initialisation. The sign-up path goes through the authentication interactor alone. A 401
 * ends either path with no Firebase user, while a 404 lets both finish signed in. The last test
 * asks for a certificate the server never generated.
 */
package com.valviren.mpp.domain.core.errors

import com.google.firebase.auth.FirebaseAuth
import com.valviren.mpp.domain.authentication.interactors.AuthenticationInteractor
import com.valviren.mpp.domain.authentication.interactors.AuthenticationState
import com.valviren.mpp.domain.authentication.interactors.SplashInteractor
import com.valviren.mpp.domain.certificatestore.localstorage.CertificateFileManager
import com.valviren.mpp.domain.certificatestore.models.NoCertificateFoundResultWrapper
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.authentication.errors.UserNotAuthenticatedErrorWrapper
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.AppServer
import server.SignedInClient

/** A 401 or a 404 from the server, in the started app: while the app's data loads (the product catalog) at the start and at sign-up, and for a certificate's download. */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorTest {
    private val client = SignedInClient()
    private val koin = GlobalContext.get()

    @After
    fun stop() = client.stop()

    private fun refuseCatalog(status: Int) {
        // Keyed by method and path, so the refusal has to be registered before startSignedIn or
        // signUp makes the app ask for the catalog.
        client.server.refusals["GET /products"] = AppServer.ApiException(status, "Refused")
    }

    /**
     * getOrThrow makes a failed user creation throw here instead of reaching the assertions, so
     * only the splash initialisation's result is returned.
     */
    private fun startSignedIn(): ResultWrapper<Unit> = runBlocking {
        client.signUp("user@example.com")
        koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "user@example.com"
            override val isNewUser = true
        }, UserAttributes(countrySim = "GB")).getOrThrow()
        koin.get<SplashInteractor>().initialiseApp("0.0.1")
    }

    /**
     * Unlike startSignedIn, no account is made on the client first; the interactor creates it with
     * this address and password.
     */
    private fun signUp() = runBlocking { koin.get<AuthenticationInteractor>().createUserWithEmail("new@example.com", "pass-1") }

    @Test
    fun aRefusedTokenAtTheStartSignsOut() {
        refuseCatalog(401)
        assertTrue(startSignedIn() is UserNotAuthenticatedErrorWrapper)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aMissingResourceAtTheStartStillStarts() {
        refuseCatalog(404)
        assertTrue(startSignedIn() is ResultWrapper.Success)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aRefusedTokenAfterSignUpSignsOutWithTheError() {
        refuseCatalog(401)
        // The cast fails the test if sign-up ends in any state other than an authentication error.
        val state = signUp() as AuthenticationState.AuthenticationError
        assertTrue(state.throwable is NetworkError.UnauthorizedAccess.UnauthorizedAccessException)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aMissingResourceAfterSignUpStillSignsIn() {
        refuseCatalog(404)
        assertTrue(signUp() is AuthenticationState.AuthenticationSucceeded)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aCertificateTheServerDoesNotHoldIsNotFoundAndLeavesNoFile() = runBlocking {
        // Nothing is refused and no certificate is generated for sitting-1, so the lookup below
        // finds none. The start's own result is not checked.
        startSignedIn()
        val result = koin.get<CertificateGenerationRepository>().getCertificateFilePath("sitting-1", "certificate-standard")
        assertTrue(result is NoCertificateFoundResultWrapper)
        assertFalse(koin.get<CertificateFileManager>().isCertificateFileStored("sitting-1", "certificate-standard"))
    }
}
