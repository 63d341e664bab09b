package app.ixsafen

import analytics4.AnalyticsTracker
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.dashboard.repository.AnalyticsRepositoryImpl
import app.manifest.AnalyticsDataSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.features.dashboard.ScoreShareBroadcastReceiver
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The analytics modules that the start loads: a share chosen in the chooser reaches the app's tracker. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsModulesTest {

    @Test
    fun aScoreShareIsLoggedThroughTheAppsLoggerAndTracker() {
        val context = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        assertSame(koin.get<AnalyticsTracker>(), koin.get<AnalyticsTracker>())
        // The repository's definition is still held (it also hands events to the Facebook and App
        // Center loggers): the test gives one over the app's own tracker.
        val storage = object : AnalyticsDataSource {
            override fun getValue(key: String): Result<Any> = Result.failure(NoSuchElementException(key))
            override fun putValue(value: Any, key: String): Result<Unit> = Result.success(Unit)
            override fun removeValue(key: String): Result<Unit> = Result.success(Unit)
        }
        loadKoinModules(module { single<AnalyticsRepository> { AnalyticsRepositoryImpl(storage, get<AnalyticsTracker>()) } })

        val analytics = FirebaseAnalytics.getInstance(context)
        fun shares() = synchronized(analytics) { analytics.events.filter { it.key == "SHR_SHARE_SCORE" } }
        val before = shares().size
        context.sendBroadcast(
            Intent(context, ScoreShareBroadcastReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")),
        )
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 5000
        while (shares().size == before && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val share = shares().last()
        assertEquals("com.example.chat", share.value.getString("channel"))
    }
}
