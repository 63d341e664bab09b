package com.valviren.features.dashboard

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.valviren.mpp.domain.analytics.usecases.AnalyticsShareLogger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share chooser's callback reaches the manifest's receiver, which logs the chosen app. */
@RunWith(RobolectricTestRunner::class)
class ScoreShareBroadcastReceiverTest {

    private val channels = LinkedBlockingQueue<String>()

    @Before
    fun startDi() {
        stopKoin()
        startKoin {
            modules(module {
                single<AnalyticsShareLogger> {
                    object : AnalyticsShareLogger {
                        override suspend fun logShareScore(channel: String?) { channels.put(channel ?: "null") }
                        override suspend fun logShareCertificate(channel: String?) = Unit
                    }
                }
            })
        }
    }

    @After
    fun stopDi() = stopKoin()

    @Test
    fun theChosenAppIsLoggedAsAScoreShare() {
        val context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(
            Intent(context, ScoreShareBroadcastReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")),
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.example.chat", channels.poll(5, TimeUnit.SECONDS))
    }
}
