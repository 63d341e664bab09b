package com.valviren

import org.robolectric.RuntimeEnvironment
import app.flow.sittings.EnvConfig
import app.flow.sittings.Environment2
import app.lifecycle.ActivityLifecycleTracker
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
        val app = RuntimeEnvironment.getApplication() as EnglishScoreApplication
        val koin = GlobalContext.get()

        val envConfig = koin.get<EnvConfig>()
        assertEquals(Environment2.PRODUCTION, envConfig.type)
        assertSame(envConfig, koin.get<ConnectivityMonitor>().envConfig)
        assertNotNull(koin.get<ActivityLifecycleTracker>().onShutdown)

        val key = app.getString(R.string.stripe_live_key)
        assertEquals(key, ExamSessionManager.instance?.publishableKey)
        assertEquals(key, ReadError(app).prefs.getString("key_publishable_key", null))
    }
}
