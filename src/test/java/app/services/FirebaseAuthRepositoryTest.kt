/*
 * Runs FirebaseAuthRepository against a local AppServer, with an analytics repository that records
 * only the names of logged events, a crash reporter that does nothing, and an ApiService aimed at
 * the API URL ServerConfigProvider gives for PRODUCTION. The tests cover sign-up then sign-in with
 * the resulting user creating the app's user and passing start-up checks, the domain error type
 * each refused sign-in maps to, and calls failing when nobody is signed in. After each test the
 * Firebase user is signed out and the server stopped, so the next test does not start signed in.
 */
package app.services

import analytics.events.AnalyticsLogger
import api.mapping.MapConvertible
import apiclient.APIConfig
import apiclient.ApiService
import app.certificate5.StartupCheckRepository
import app.certificate5.UserService
import app.config.ServerConfigProvider
import app.core.crypto.Analytics
import app.core.model.CrashReportingProvider
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.remote.service.UserRemoteDataSource
import com.google.firebase.auth.FirebaseAuth
import com.valviren.kmp.core.data.dtos.BackendURLDTO
import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.authentication.errors.IncorrectEmailPasswordErrorWrapper
import com.valviren.mpp.domain.authentication.errors.SignInEmailAlreadyInUseErrorWrapper
import com.valviren.mpp.domain.authentication.errors.TooManyWrongAttemptsException
import com.valviren.mpp.domain.authentication.errors.UserNotFoundException
import com.valviren.mpp.domain.authentication.models.AuthenticationProviderUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.authentication.usecases.AuthenticationCredentials
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.User
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class FirebaseAuthRepositoryTest {
    /**
     * Started as the test instance is built and stopped in stop().
     */
    private val server = AppServer().start()
    /**
     * Names passed to logAnalytic, in order; the tests look for error names here.
     */
    private val logged = mutableListOf<String>()
    private val analytics = object : AnalyticsRepository {
        override suspend fun startIntermediaries(user: User) {}
        override suspend fun logAnalytic(analyticName: String, analytic: MapConvertible) { logged += analyticName }
        override suspend fun addUserParameter(parameterName: String, parameterValue: Any) {}
        override suspend fun setUserParameter(parameterName: String, parameterValue: Any?) {}
        override suspend fun setAnalyticConstant(constantName: String, constant: Any) {}
        override suspend fun setUserIdentity(userId: String) {}
        // Stored counts are fixed at zero and their updates ignored.
        override suspend fun getPreviousTestCompletions(assessmentType: TestVariant) = 0
        override suspend fun incrementPreviousTestCompletions(assType: TestVariant) {}
        override suspend fun getScoreFetchAttempts(sittingId: String) = 0
        override suspend fun clearScoreFetchAttempts(sittingId: String) {}
        override suspend fun setUp() {}
        override suspend fun tearDown() {}
    }
    private val crashes = object : CrashReportingProvider {
        override fun logFatalEvent(throwable: Throwable) {}
        override fun setUserId2(userIdString: String) {}
        override fun logNonFatalEvent(message: String?, throwable: Throwable) {}
    }
    private val noAnalytics = object : Analytics {
        override suspend fun logAnalytic(analyticName: String, analyticEvent: MapConvertible) {}
    }
    /**
     * Error analytics go to the recording repository, while the AnalyticsLogger wraps the silent
     * Analytics.
     */
    private val auth = FirebaseAuthRepository(StringResource("client-id"), analytics, AnalyticsLogger(noAnalytics))
    /**
     * The base URL is the PRODUCTION API URL from ServerConfigProvider; ignoreUnknownKeys lets
     * responses carry fields the DTOs lack without failing to parse.
     */
    private val api = ApiService(
        APIConfig(baseURL = BackendURLDTO(ServerConfigProvider(EnvConfig(Environment2.PRODUCTION)).environment.current().apiUrl)),
        Json { ignoreUnknownKeys = true }, crashes, noAnalytics
    )

    @After
    fun stop() {
        // Signing out before stopping the server keeps this test's Firebase user from carrying
        // into the next test.
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    /**
     * Blocks on the suspending authenticateUser and returns its result, a success or an error
     * type.
     */
    private fun signIn(credentials: AuthenticationCredentials) = runBlocking { auth.authenticateUser(credentials) }

    @Test
    fun signUpThenSignInGivesTheTokenThatTheServerTakes() = runBlocking {
        val created = signIn(AuthenticationCredentials.CreateEmailUserCredentials("eve@example.com", "pass-1"))
        assertTrue((created as ResultWrapper.Success<AuthenticationProviderUser>).data.isNewUser)
        // After onLogout nobody is signed in, so the next call must sign in with the password.
        auth.onLogout()
        assertFalse(auth.isUserLoggedIn)

        val signedIn = signIn(AuthenticationCredentials.EmailPasswordCredentials("eve@example.com", "pass-1"))
        val user = (signedIn as ResultWrapper.Success<AuthenticationProviderUser>).data
        assertEquals("eve@example.com", user.email)
        assertFalse(user.isNewUser)

        // The signed-in user creates the app's user with a GB SIM country, and its id then drives
        // the start-up check, which reports the spoken feature selected.
        val dto = UserRemoteDataSource(UserService(auth, api)).createUser(user, UserAttributes(countrySim = "GB")).getOrThrow()
        val checks = StartupCheckRepository(auth, api).checkStartup(dto.userId).getOrThrow()
        assertTrue(checks.featureSpoken.isSelected)
    }

    @Test
    fun refusedSignInsGiveTheDomainErrors() {
        signIn(AuthenticationCredentials.CreateEmailUserCredentials("fay@example.com", "pass-1"))

        // Each refusal has its own type: a second sign-up with a taken address, then a sign-in
        // with an unknown address.
        assertTrue(signIn(AuthenticationCredentials.CreateEmailUserCredentials("fay@example.com", "x")) is SignInEmailAlreadyInUseErrorWrapper)
        assertTrue(signIn(AuthenticationCredentials.EmailPasswordCredentials("nobody@example.com", "x")) is UserNotFoundException)
        // Five wrong passwords in a row are each refused as a wrong email or password.
        repeat(5) {
            assertTrue(signIn(AuthenticationCredentials.EmailPasswordCredentials("fay@example.com", "wrong")) is IncorrectEmailPasswordErrorWrapper)
        }
        // After those five, even the right password is refused as too many wrong attempts.
        assertTrue(signIn(AuthenticationCredentials.EmailPasswordCredentials("fay@example.com", "pass-1")) is TooManyWrongAttemptsException)
        // The auth errors are logged under ERR_FIREBASE_AUTH.
        assertTrue("ERR_FIREBASE_AUTH" in logged)
    }

    @Test
    fun signedOutCallsSendNothing() = runBlocking {
        // With nobody signed in, getIdToken fails and logs ERR_NO_CURRENT_USER, and a start-up
        // check that needs the token fails as well.
        val token = auth.getIdToken()

        assertTrue(token.isFailure)
        assertTrue(logged.contains("ERR_NO_CURRENT_USER"))
        assertTrue(StartupCheckRepository(auth, api).checkStartup("anyone").isFailure)
    }
}
