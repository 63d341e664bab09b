package com.valviren

import analytics.appcenter.AppCenterLogger
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.core.model.ProctorScope
import app.core.model.ProctorScopeOwner
import app.flow.filter.SettingsRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import eventlogging.EventLogger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test gets a new EnglishScoreApplication, whose onCreate starts Koin; Koin's container is
 * process-wide, so the one of the test before is stopped first, as a new process would start clean.
 * So are the stand-ins' per-process records and the signed-in user: the tests run in another order
 * on another machine (Surefire runs them in the file system's order), so no test reads another's.
 */
class KoinResetPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The exam's scope, which the app cancels when an exam ends, ends with its test as with its process.
        runCatching { GlobalContext.getOrNull()?.getAll<ProctorScopeOwner>()?.forEach { (it as ProctorScope).scope?.cancel() } }
        // So does the sittings' reload (the repository's own scope, half a second after a load is asked): the test before's,
        // left running, would find no user signed in yet and sign this test's out (getIdToken's sign-out).
        runCatching { GlobalContext.getOrNull()?.getOrNull<SittingsRepository>()?.let { (it.javaClass.getDeclaredField("scope").apply { isAccessible = true }.get(it) as CoroutineScope).cancel() } }
        stopKoin()
        FirebaseAuth.getInstance().signOut()
        FirebaseAnalytics.getInstance(null).let { synchronized(it) { it.events.clear(); it.userProperties.clear(); it.userId = null } }
        FirebaseCrashlytics.getInstance().let { synchronized(it) { it.exceptions.clear(); it.logs.clear(); it.userId = null } }
        synchronized(EventLogger.events) { EventLogger.events.clear() }
        synchronized(AppCenterLogger.events) { AppCenterLogger.events.clear() }
        runComposeDispatchLeftOver()
        // The settings' DataStore is made once a process (a static delegate): each test's app gets its own over its own
        // files, as a new process would; an edit that the test before left waiting for the main looper (which Robolectric
        // clears after each test) would otherwise hold every later edit of the store. It is set here, its file taken from
        // this test's app at its first use: a coroutine that the test before left running would otherwise make it over
        // that test's file, which the store before still holds ("multiple DataStores active for the same file").
        PreferenceDataStoreSingletonDelegate::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            .set(SettingsRepository.settingsDataStore, PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
                RuntimeEnvironment.getApplication().preferencesDataStoreFile("settingPrefs")
            })
    }

    /**
     * Compose's main-thread dispatcher is made once a process. The task and frame that it had asked the looper and
     * choreographer for when the test before ended went with them (Robolectric clears them after each test), and the
     * dispatcher asks again only once they have run: what it holds (among it, Compose's global snapshot manager, which
     * recomposes after state changes) runs now, as those would have, else no later test's composition would change.
     */
    private fun runComposeDispatchLeftOver() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        fun run(name: String, vararg args: Any) = AndroidUiDispatcher::class.java.declaredMethods.single { it.name == name }
            .apply { isAccessible = true }.invoke(dispatcher, *args)
        run("performTrampolineDispatch")
        run("performFrameDispatch", System.nanoTime())
    }
}
