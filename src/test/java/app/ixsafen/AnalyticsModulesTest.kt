/*
 * Checks through the started application's Koin that AnalyticsTracker resolves to one shared
 * instance. It then sends the score-share broadcast with a chosen component and waits until a new
 * SHR_SHARE_SCORE analytics event appears. That event's channel must be the chosen app's package
 * name.
 */
package app.ixsafen

import analytics4.AnalyticsTracker
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.features.dashboard.ScoreShareBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
        // Two lookups give the same object.
        assertSame(koin.get<AnalyticsTracker>(), koin.get<AnalyticsTracker>())
        val analytics = FirebaseAnalytics.getInstance(context)
        fun shares() = synchronized(analytics) { analytics.events.filter { it.key == "SHR_SHARE_SCORE" } }
        // Events already logged are counted first, so only a share from this broadcast ends the
        // wait.
        val before = shares().size
        context.sendBroadcast(
            Intent(context, ScoreShareBroadcastReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")),
        )
        // Idling the main looper delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 5000
        // Logging may finish off the main thread, so the count is polled for up to five seconds.
        while (shares().size == before && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val share = shares().last()
        assertEquals("com.example.chat", share.value.getString("channel"))
    }
}
