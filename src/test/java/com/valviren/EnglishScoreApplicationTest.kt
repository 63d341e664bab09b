/*
 * Checks the started application's wiring and its background start-up. The first test reads Koin's
 * definitions: the production EnvConfig, the same instance handed to ConnectivityMonitor, a
 * shutdown hook set on the lifecycle tracker, and the Stripe live key placed both in
 * ExamSessionManager and in ReadError's preferences. The second logs an event through the app's
 * AnalyticsRepository and polls until Firebase receives it with a "release" parameter.
 */
package com.valviren

import org.robolectric.RuntimeEnvironment
import android.os.Bundle
import api.mapping.MapConvertible
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.lifecycle.ActivityLifecycleTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.runBlocking
import monitoring.ConnectivityMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import payments.ExamSessionManager
import payments.ReadError

@RunWith(RobolectricTestRunner::class)
class EnglishScoreApplicationTest {

    @Test
    fun mainProcessStartsKoinAndHandsOnWhatItResolved() {
        // The cast checks that Robolectric built the app's own Application class, whose onCreate
        // started Koin.
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val koin = GlobalContext.get()

        val envConfig = koin.get<EnvConfig>()
        assertEquals(Environment2.PRODUCTION, envConfig.type)
        // assertSame requires the monitor to hold the very EnvConfig instance Koin resolved, not
        // an equal copy.
        assertSame(envConfig, koin.get<ConnectivityMonitor>().envConfig)
        assertNotNull(koin.get<ActivityLifecycleTracker>().onShutdown)

        val key = app.getString(R.string.stripe_live_key)
        assertEquals(key, ExamSessionManager.instance?.publishableKey)
        assertEquals(key, ReadError(app).prefs.getString("key_publishable_key", null))
    }

    @Test
    fun theBackgroundStartUpSetsTheAnalyticsUpSoEventsCarryTheRelease() {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val repository = GlobalContext.get().get<AnalyticsRepository>()
        val event = object : MapConvertible {
            override fun toMap(): Map<String, Any?> = emptyMap()
        }
        // An event logged through the app's repository, as Firebase got it.
        fun logged(): Bundle {
            // Each call logs a new event and returns the parameters of the latest one received, so
            // every retry reflects the analytics set-up at that moment.
            runBlocking { repository.logAnalytic("APP_START_CHECK", event) }
            return synchronized(firebase) { firebase.events.last { it.key == "APP_START_CHECK" }.value }
        }

        val deadline = System.currentTimeMillis() + 5000
        var params = logged()
        // The release parameter appears only once the background start-up has finished, so logging
        // is retried every 20 ms for up to five seconds.
        while (!params.containsKey("release") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            params = logged()
        }
        assertEquals(273, params.getInt("release"))
    }
}
