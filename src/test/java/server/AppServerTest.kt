package server

import api.mapping.MapConvertible
import apiclient.APIConfig
import apiclient.ApiErrorWithReason
import apiclient.ApiService
import app.certificate5.LeadApi
import app.certificate5.ProductCatalogService
import app.remote.service.LorbeNorRemoteSource
import app.remote.service.ServiceChecksRepository2
import com.valviren.mpp.domain.lorbenor.models.LeadType
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.productcatalog.models.ProductType
import com.valviren.mpp.domain.profiling.models.Motivation
import app.certificate5.UserService
import app.certificate5.VersionCheckClient
import app.config.ServerConfigProvider
import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.core.model.SessionStore
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.remote.service.ServiceChecksWebServiceImpl
import app.dashboard.repository.ServiceChecksRepositoryImpl
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import app.remote.service.UserRemoteDataSource
import com.valviren.kmp.core.data.dtos.BackendURLDTO
import com.valviren.mpp.data.dtos.account.DeleteUserDto
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.models.ResultWrapper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppServerTest {
    private val server = AppServer().start()
    private val json = Json { ignoreUnknownKeys = true }
    private var token = ""
    private val api = ApiService(
        APIConfig(baseURL = BackendURLDTO(ServerConfigProvider(EnvConfig(Environment2.PRODUCTION)).environment.current().apiUrl)),
        json,
        object : CrashReportingProvider {
            override fun logFatalEvent(throwable: Throwable) {}
            override fun setUserId2(userIdString: String) {}
            override fun logNonFatalEvent(message: String?, throwable: Throwable) {}
        },
        object : Analytics {
            override suspend fun logAnalytic(analyticName: String, analyticEvent: MapConvertible) {}
        }
    )
    private val session = object : SessionStore { override suspend fun getIdToken() = Result.success(token) }
    private val users = UserRemoteDataSource(UserService(session, api))

    @After
    fun stop() = server.stop()

    /** The account service's reply, as the sign-in client reads it. */
    private fun auth(action: String, email: String, password: String): Pair<Int, AppServer.Session?> {
        val connection = URL("${server.baseUrl}auth/$action").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
        val code = connection.responseCode
        val body = (if (code == 200) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return code to if (code == 200) json.decodeFromString(AppServer.Session.serializer(), body) else null
    }

    private fun signedUp(email: String): AppServer.Session {
        auth("signUp", email, "secret1")
        return auth("signIn", email, "secret1").second!!.also { token = it.idToken }
    }

    @Test
    fun signUpThenSignInGivesATokenThatTheUserCallsCarry() = runBlocking {
        val session = signedUp("ann@example.com")
        val user = object : EmailUser {
            override val email = "ann@example.com"
            override val isNewUser = true
        }

        val created = users.createUser(user, UserAttributes(countryLocale = "en_GB")).getOrThrow()
        assertEquals(session.userId, created.userId)
        assertEquals("und", created.countrySim)
        assertEquals("en_GB", users.findUser(session.userId).getOrThrow().countryLocale)

        val updated = users.updateUser(created.copy(first_name = "Ann")).getOrThrow()
        assertEquals("Ann", updated!!.first_name)
        assertEquals("Ann", users.findUser(session.userId).getOrThrow().first_name)
    }

    @Test
    fun refusedCallsGiveTheApiErrors() = runBlocking {
        assertEquals(400, auth("signIn", "nobody@example.com", "x").first)
        val session = signedUp("bob@example.com")
        assertEquals(400, auth("signIn", "bob@example.com", "wrong").first)

        val missing = users.findUser(session.userId).exceptionOrNull()
        assertTrue(missing is ApiErrorWithReason)
        assertEquals("User not found", missing!!.message)

        token = "not-a-token"
        assertEquals("Invalid or missing token", users.findUser(session.userId).exceptionOrNull()!!.message)
    }

    @Test
    fun deletedUsersAreGone() = runBlocking {
        val session = signedUp("cy@example.com")
        users.createUser(object : EmailUser {
            override val email = "cy@example.com"
            override val isNewUser = true
        }, UserAttributes())

        assertTrue(users.deleteUser(DeleteUserDto("cy@example.com", session.userId, "done")).isSuccess)
        assertEquals(400, auth("signIn", "cy@example.com", "secret1").first)
    }

    @Test
    fun retiredVersionsComeFromTheServerData() = runBlocking {
        val checks: ServiceChecksRepository = ServiceChecksRepositoryImpl(ServiceChecksWebServiceImpl(VersionCheckClient(api)))
        val result = checks.getRetiredAppVersions()

        assertEquals(listOf("3.9.0-android", "3.10.0-android"), (result as ResultWrapper.Success).data)
    }

    @Test
    fun leadsAreConsumedAndTheirFormsKept() = runBlocking {
        val session = signedUp("dee@example.com")
        val leads = LorbeNorRemoteSource(LeadApi(this@AppServerTest.session, api))

        assertTrue(leads.consumeLead(session.userId, "UNI-LONDON-2025", "I agree") is ResultWrapper.Success)
        assertTrue(leads.submitLeadData(mapOf("city" to "Leeds"), session.userId, "UNI-LONDON-2025") is ResultWrapper.Success)
        val unknown = leads.consumeLead(session.userId, "NO-SUCH-LEAD", null) as ResultWrapper.Error

        assertEquals(mapOf("UNI-LONDON-2025" to "I agree"), server.consumedLeads[session.userId])
        assertEquals(mapOf("city" to "Leeds"), server.leadForms[session.userId to "UNI-LONDON-2025"])
        assertEquals("Lead not found", unknown.throwable.message)
    }

    @Test
    fun theCatalogComesWithItsProductsLeadsAndPaymentMethods() = runBlocking {
        signedUp("gil@example.com")

        val catalog = (ServiceChecksRepository2(ProductCatalogService(session, api)).getServiceChecks() as ResultWrapper.Success).data

        assertEquals(listOf(PaymentMethodType.CARD_VM, PaymentMethodType.UNKNOWN), catalog.paymentMethods.map { it.methodType })
        assertEquals(PaymentServiceType.VOUCHER, catalog.paymentMethods[1].serviceType)
        assertEquals(ProductType.ENGLISHSCORE_CERTIFICATE, catalog.productList.single().productType)
        val link = catalog.allLeadsManifest.leadList.single { it.type == LeadType.DUMB_LINK && it.details.detailsWebUrl == null }
        assertEquals("https://school.invalid/offer", link.details.offerURL)
        assertEquals(listOf(Motivation.JOB), link.details.associatedMotivations)
    }
}
