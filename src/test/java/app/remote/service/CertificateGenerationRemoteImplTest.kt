/*
 * Exercises certificate generation and download through the app's CertificateGenerationWebService
 * against the server replacement, with orders created through a PaymentOrderRepository built over
 * the client's auth and API. The app's user is created on the server as the test instance is
 * built, so every order and certificate call has a user behind it. One test pays an order, then
 * generates and downloads its certificate; the other shows generation and download both refused
 * when the order exists but is unpaid.
 */
package app.remote.service

import apiclient.ApiErrorWithReason
import app.certificate5.OrderPaymentApi
import app.core.model.UserIdProvider
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.certificatestore.webservice.CertificateGenerationWebService
import com.valviren.mpp.domain.core.repositories.UserRepository
import org.koin.core.context.GlobalContext
import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import com.valviren.mpp.domain.core.models.CertificateStatus
import com.valviren.mpp.domain.core.models.ResultWrapper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInClient

@RunWith(RobolectricTestRunner::class)
class CertificateGenerationRemoteImplTest {
    private val client = SignedInClient()
    private val userId = client.signUp("certificates@example.com")
    private val koin = GlobalContext.get()
    // The started app's user, created on the server replacement.
    private val users = koin.get<UserIdProvider>().also {
        // runBlocking makes the user exist before the order repository below is built over the
        // same id provider.
        runBlocking { koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "certificates@example.com"
            override val isNewUser = true
        }, UserAttributes()) }
    }
    /**
     * Orders go through the client's own auth and api rather than a Koin-provided repository, with
     * users as the id source.
     */
    private val orders = PaymentOrderRepository(users, OrderPaymentApi(client.auth, client.api))
    private val certificates = koin.get<CertificateGenerationWebService>()
    /**
     * A six-byte temporary file is uploaded as the signature; the server later records 6 for the
     * order, the same as this file's byte count.
     */
    private val signature = File.createTempFile("signature", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 0, 13)) }

    @After
    fun stop() = client.stop()

    /**
     * Uses the same product and sitting id as the orders, with the signature file's path and name.
     */
    private fun generate() = runBlocking {
        certificates.generateCertificate("certificate-standard", "sitting-1", "GB", signature.path, signature.name)
    }

    @Test
    fun aPaidOrdersCertificateIsGeneratedAndDownloaded() = runBlocking {
        val order = (orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-1") as ResultWrapper.Success).data
        // Paying on the server side is what lets generation succeed.
        client.server.pay(order.orderId)

        // A fulfilled generation is then confirmed on the order itself, whose certificate status
        // reads AVAILABLE.
        assertTrue((generate() as ResultWrapper.Success<CertificateGeneration?>).data!!.isFulfilled)
        val issued = (orders.getOrder(order.orderId) as ResultWrapper.Success).data
        assertEquals(CertificateStatus.AVAILABLE, issued.certificateStatus)
        assertEquals(6, client.server.certificates[order.orderId])

        val target = File.createTempFile("certificate", ".json")
        // On success the download returns the path it wrote, and the written text contains the
        // issued certificate's verify code.
        assertEquals(target.path, (certificates.downloadCertificate(target.path, "sitting-1", "certificate-standard") as ResultWrapper.Success).data)
        assertTrue(target.readText().contains(issued.certificateDetails!!.verifyCode!!))
    }

    @Test
    fun noCertificateWithoutAPaidOrder() = runBlocking {
        // The order is created but never paid.
        orders.createEmptyOrder("certificate-standard", userId, "gbp", "sitting-1")
        val refused = (generate() as ResultWrapper.Error).throwable
        // The refusal arrives as ApiErrorWithReason carrying the server's reason text.
        assertTrue(refused is ApiErrorWithReason)
        assertEquals("No paid order for this certificate", refused.message)

        // No certificate was issued, so the download fails as well.
        val missing = certificates.downloadCertificate(File.createTempFile("certificate", ".json").path, "sitting-1", "certificate-standard")
        assertEquals("Certificate not found", (missing as ResultWrapper.Error).throwable.message)
    }
}
