/*
 * SignedInClient starts an AppServer when it is created. Alongside it, it builds a
 * FirebaseAuthRepository, a CrashReportingProvider that collects non-fatal errors, and an
 * ApiService for the production environment's API URL. The analytics objects it passes in log
 * nothing. signUp creates an email account through the repository, then signs in with a POST to
 * the server to read the account's id. stop signs Firebase out and stops the server, and must be
 * called when a test is done. provideUserId loads a Koin module whose UserIdProvider always
 * answers the given id.
 */
package server

import analytics.events.AnalyticsLogger
import api.mapping.MapConvertible
import apiclient.APIConfig
import apiclient.ApiService
import app.config.ServerConfigProvider
import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.flow.sittings.TestVariant
import app.services.FirebaseAuthRepository
import app.services.StringResource
import com.google.firebase.auth.FirebaseAuth
import com.valviren.kmp.core.data.dtos.BackendURLDTO
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.authentication.usecases.AuthenticationCredentials
import com.valviren.mpp.domain.core.models.User
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** The app's server replacement, with the API client and the sign-in that the program builds over it. */
class SignedInClient {
    /**
     * Started at construction, so each client owns a running server until stop.
     */
    val server = AppServer().start()
    /**
     * Logging that does nothing, shared by the AnalyticsLogger and the ApiService.
     */
    private val noAnalytics = object : Analytics {
        override suspend fun logAnalytic(analyticName: String, analyticEvent: MapConvertible) {}
    }
    /**
     * The methods do nothing, and the two counters always answer 0, so no completions or score
     * fetch attempts are kept.
     */
    private val analytics = object : AnalyticsRepository {
        override suspend fun startIntermediaries(user: User) {}
        override suspend fun logAnalytic(analyticName: String, analytic: MapConvertible) {}
        override suspend fun addUserParameter(parameterName: String, parameterValue: Any) {}
        override suspend fun setUserParameter(parameterName: String, parameterValue: Any?) {}
        override suspend fun setAnalyticConstant(constantName: String, constant: Any) {}
        override suspend fun setUserIdentity(userId: String) {}
        override suspend fun getPreviousTestCompletions(assessmentType: TestVariant) = 0
        override suspend fun incrementPreviousTestCompletions(assType: TestVariant) {}
        override suspend fun getScoreFetchAttempts(sittingId: String) = 0
        override suspend fun clearScoreFetchAttempts(sittingId: String) {}
        override suspend fun setUp() {}
        override suspend fun tearDown() {}
    }
    /**
     * Built with a fixed client id string and the silent analytics above.
     */
    val auth = FirebaseAuthRepository(StringResource("client-id"), analytics, AnalyticsLogger(noAnalytics))
    /** The non-fatal errors reported. */
    val reported = mutableListOf<Throwable>()
    val crashes = object : CrashReportingProvider {
        override fun logFatalEvent(throwable: Throwable) {}
        override fun setUserId2(userIdString: String) {}
        override fun logNonFatalEvent(message: String?, throwable: Throwable) { reported += throwable }
    }
    /**
     * Unknown keys in responses are ignored, so fields the models lack do not fail decoding.
     */
    val api = ApiService(
        APIConfig(baseURL = BackendURLDTO(ServerConfigProvider(EnvConfig(Environment2.PRODUCTION)).environment.current().apiUrl)),
        Json { ignoreUnknownKeys = true },
        crashes,
        noAnalytics
    )

    /** Signs a new account up; its user id (the account service's, as its sign-in gives it). */
    fun signUp(email: String): String = runBlocking {
        // Creates the account with a fixed password, which the sign-in POST below reuses.
        auth.authenticateUser(AuthenticationCredentials.CreateEmailUserCredentials(email, "pass-1"))
        val connection = URL(server.baseUrl + "auth/signIn").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The JSON body is built by string interpolation, so the email goes in as written, without
        // escaping.
        connection.outputStream.use { it.write("{\"email\":\"$email\",\"password\":\"pass-1\"}".toByteArray()) }
        // Reads the whole response body and returns its localId. getValue throws if the field is
        // absent.
        Json.parseToJsonElement(connection.inputStream.bufferedReader().readText()).jsonObject.getValue("localId").jsonPrimitive.content
    }

    fun stop() {
        // Signing out first keeps a later test from starting with this user signed in.
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }
}

/** The app's user id provider answers [userId], the signed-up user's, as the started app's sign-in would give it. */
fun provideUserId(userId: String) =
    loadKoinModules(module { single<UserIdProvider> { object : UserIdProvider { override suspend fun getUserId() = Result.success(userId) } } })
