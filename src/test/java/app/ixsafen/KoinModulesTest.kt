/*
 * Starts the server replacement and resolves the application's Koin modules. The environment
 * config is a single instance and the server config points at the replacement server. The crash
 * reporter is the remote logger, and the module installer's logger is of the same class. The
 * session store and the authentication repository are one object. The installation state lives in
 * the app's local shared preferences, the update check answers by the server's retired versions,
 * and the session-initialised flag is kept on a single service-checks repository.
 */
package app.ixsafen

import android.content.Context
import app.config.ServerConfigProvider
import app.core.model.CrashReportingProvider
import app.flow.sittings.EnvConfig
import app.install.ModuleInstaller
import app.core.model.SessionStore
import com.valviren.mpp.domain.analytics.usecases.AnalyticsLoginLogger
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import app.services.RemoteCrashLogger
import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.authentication.usecases.AppSessionInitializationCompletedUseCase
import com.valviren.mpp.domain.authentication.usecases.AppUpdateCheckUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.InstallationStateRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer

/** The Koin modules that the application's start loads, as the started application resolves them. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    /**
     * Started before the tests resolve the server config, so its base url is the api url the
     * environment reports.
     */
    private val server = AppServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun theStartsModulesGiveTheEnvironmentCrashReporterAndInstaller() {
        val koin = GlobalContext.get()

        val env = koin.get<EnvConfig>()
        assertSame(env, koin.get<EnvConfig>())
        // The current environment's api url is the replacement server's base url.
        assertEquals(server.baseUrl, koin.get<ServerConfigProvider>().environment.current().apiUrl)
        // is_debugging is true in this build: crashes go to the crash reporter.
        assertTrue(koin.get<CrashReportingProvider>() is RemoteCrashLogger)
        // Compares the classes, not the instances.
        assertSame(koin.get<CrashReportingProvider>().javaClass, koin.get<ModuleInstaller>().logger.javaClass)
        // The sign-in's logger, on the device's country, and the sign-in repository.
        koin.get<AnalyticsLoginLogger>()
        assertSame(koin.get<SessionStore>(), koin.get<AuthenticationRepository>())
    }

    @Test
    fun theInstallationStateIsKeptInTheAppsLocalStore() = runBlocking {
        val installs = GlobalContext.get().get<InstallationStateRepository>()

        // -1 is what the store returns before any version has been written.
        assertEquals(-1, installs.getLastBuildCodeVersion().getOrThrow())
        installs.setLastBuildCodeVersion(42)
        assertEquals(42, installs.getLastBuildCodeVersion().getOrThrow())
        // The private preferences file is read directly to show the value was written under
        // lastBuildCodeVersion; the default of 0 would mean the key is absent.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ES_LOCAL_STORAGE", Context.MODE_PRIVATE)
        assertEquals(42, prefs.getInt("lastBuildCodeVersion", 0))
    }

    @Test
    fun theAppUpdateCheckReadsTheRetiredVersionsFromTheServer() = runBlocking {
        val koin = GlobalContext.get()
        val check = koin.get<AppUpdateCheckUseCase>()

        // Against the server's data, 3.9.0 gives InvalidAppVersion and 3.11.1 gives success.
        assertTrue(check.isAppVersionValid("3.9.0-android") is AppUpdateCheckUseCase.InvalidAppVersion)
        assertTrue(check.isAppVersionValid("3.11.1-android") is ResultWrapper.Success)
        // The session flag is kept on the one service-checks repository.
        assertFalse(koin.get<ServiceChecksRepository>().isSessionInitialised)
        // Sets the flag that a second lookup of the repository then reads as true.
        koin.get<AppSessionInitializationCompletedUseCase>().completeSessionInitialization()
        assertTrue(koin.get<ServiceChecksRepository>().isSessionInitialised)
    }
}
