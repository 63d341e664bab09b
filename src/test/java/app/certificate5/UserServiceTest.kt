/*
 * Runs the user service against a local HTTP server that records every request and answers with
 * the status and body the test set last. The service takes its token from a stubbed session store
 * and calls through a real API client, whose non-fatal reports land in a list. The tests cover
 * decoding a user, turning error answers into typed API errors, and sending nothing when there is
 * no token.
 */
package app.certificate5

import apiclient.APIConfig
import apiclient.ApiErrorWithCountry
import apiclient.ApiErrorWithReason
import apiclient.ApiService
import api.mapping.MapConvertible
import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.core.model.SessionStore
import com.sun.net.httpserver.HttpServer
import com.valviren.kmp.core.data.dtos.BackendURLDTO
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: a failed Ktor call outside it loads android.os.Build on the plain class path,
// whose failed initialisation would break the Robolectric tests that run after it.
@RunWith(RobolectricTestRunner::class)
class UserServiceTest {
    /**
     * One entry per request: method, URI, Authorization header and app version header, joined by
     * spaces.
     */
    private val requests = mutableListOf<String>()
    private var status = 200
    private var reply = """{"user_id":"u1","email":"a@b.c","first_name":"Ann","extra":1}"""
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address for the base
     * URL; JUnit builds a new instance per test, so each test has its own server and reply.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI} " +
                "${exchange.requestHeaders.getFirst("Authorization")} ${exchange.requestHeaders.getFirst("X-Es-App-Version")}"
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * Collects throwables logged as non-fatal; the error test checks only that at least one
     * arrived.
     */
    private val reported = mutableListOf<Throwable>()
    private val crashes = object : CrashReportingProvider {
        override fun logFatalEvent(throwable: Throwable) {}
        override fun setUserId2(userIdString: String) {}
        override fun logNonFatalEvent(message: String?, throwable: Throwable) { reported += throwable }
    }
    private val analytics = object : Analytics {
        override suspend fun logAnalytic(analyticName: String, analyticEvent: MapConvertible) {}
    }
    private var token: Result<String> = Result.success("tok")
    /**
     * ignoreUnknownKeys is what lets the default reply's extra field decode.
     */
    private val service = UserService(
        object : SessionStore { override suspend fun getIdToken() = token },
        ApiService(
            APIConfig(baseURL = BackendURLDTO("http://127.0.0.1:${server.address.port}/")),
            Json { ignoreUnknownKeys = true }, crashes, analytics
        )
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun getUserSendsTheTokenAndDecodesTheUser() {
        val user = runBlocking { service.getUser("u1") }.getOrThrow()

        assertEquals("u1", user.userId)
        assertEquals("Ann", user.first_name)
        assertEquals(listOf("GET /v1.11/user?user_id=u1 Bearer tok 3.11.1-android"), requests)
    }

    @Test
    fun errorAnswersBecomeApiErrors() {
        // The 404 body has only a message and becomes ApiErrorWithReason; the 451 body adds title
        // and country, becomes ApiErrorWithCountry, and joins all three with colons into its
        // message.
        status = 404
        reply = """{"message":"no such user"}"""
        val notFound = runBlocking { service.getUser("u2") }.exceptionOrNull()
        assertTrue(notFound is ApiErrorWithReason)
        assertEquals("no such user", notFound!!.message)

        status = 451
        reply = """{"title":"Blocked","message":"not here","country":"FR"}"""
        val blocked = runBlocking { service.getUser("u2") }.exceptionOrNull()
        assertTrue(blocked is ApiErrorWithCountry)
        assertEquals("Blocked: not here: FR", blocked!!.message)
        assertTrue(reported.isNotEmpty())
    }

    @Test
    fun noTokenSendsNothing() {
        // The session store now fails, and the service returns that failure without making any
        // request.
        token = Result.failure(IllegalStateException("signed out"))

        val result = runBlocking { service.getUser("u1") }

        assertTrue(result.isFailure)
        assertTrue(requests.isEmpty())
    }
}
