/*
 * Builds a signed-in session with a certificate kept on the device, then runs the logout the app's
 * Koin provides and checks that it undid each part. The setup orders, pays for, generates and
 * downloads a certificate for sitting-1, then marks the session initialised. Each of the three
 * final checks therefore starts from the opposite state.
 */
package com.valviren.mpp.domain.core.usecases

import app.certificate5.OrderPaymentApi
import app.remote.service.PaymentOrderRepository
import com.google.firebase.auth.FirebaseAuth
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.certificatestore.localstorage.CertificateFileManager
import com.valviren.mpp.domain.certificatestore.repositories.CertificateGenerationRepository
import com.valviren.mpp.domain.certificatestore.webservice.CertificateGenerationWebService
import com.valviren.mpp.domain.core.repositories.UserRepository
import java.io.File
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

/** Logout as the started application's Koin builds it: every logout provider, then every stored-data cleaner. */
@RunWith(RobolectricTestRunner::class)
class LogoutUseCaseImplTest {
    private val client = SignedInClient()

    @After
    fun stop() = client.stop()

    @Test
    fun logoutSignsOutClearsTheSessionStateAndDeletesTheCertificatesKeptOnTheDevice() = runBlocking {
        val userId = client.signUp("logout-certificate@example.com")
        val koin = GlobalContext.get()
        koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "logout-certificate@example.com"
            override val isNewUser = true
        }, UserAttributes())
        // The user id provider comes from Koin; the payment API is built on the client's auth and
        // api.
        val orders = PaymentOrderRepository(koin.get(), OrderPaymentApi(client.auth, client.api))
        client.server.pay((orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-1") as ResultWrapper.Success).data.orderId)
        // A temporary file with six fixed bytes, passed by path and name as the signature for
        // generation.
        val signature = File.createTempFile("signature", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 0, 13)) }
        // Generated on the server for country GB; the download happens in the repository call
        // below.
        koin.get<CertificateGenerationWebService>().generateCertificate("certificate-standard", "sitting-1", "GB", signature.path, signature.name)
        // The certificate is downloaded and kept on the device, as its presentation opens it.
        assertTrue(koin.get<CertificateGenerationRepository>().getCertificateFilePath("sitting-1", "certificate-standard") is ResultWrapper.Success)
        // Fetched before logout and reused after it, so both file checks query the same file
        // manager.
        val files = koin.get<CertificateFileManager>()
        assertTrue(files.isCertificateFileStored("sitting-1", "certificate-standard"))
        // Sets the session state that the logout is expected to clear, so the false checked after
        // logout is a change it made.
        koin.get<AppSessionInitializationCompletedUseCase>().completeSessionInitialization()

        // The logout signs out, clears the session state and deletes the certificates kept on the device.
        assertTrue(koin.get<LogoutUseCase>().logout() is ResultWrapper.Success)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(koin.get<ServiceChecksRepository>().isSessionInitialised)
        assertFalse(files.isCertificateFileStored("sitting-1", "certificate-standard"))
    }
}
