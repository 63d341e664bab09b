/*
 * Checks under Robolectric that a TalkingDetected event logged through the EventLogger from Koin's
 * global context ends up as exactly one analytics event, with its name and mapped params. The test
 * does not assume the event is recorded when log returns: it polls the main looper until an event
 * shows up or five seconds pass.
 */
package analytics3

import analytics.event.TalkingDetected
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.kmp.sytarel.domain.models.audioanalysis.SoundType
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventLoggerTest {

    /** A proctoring event goes through the started app's event logger to the analytics loggers under its name. */
    @Test
    fun talkingDetectedReachesTheAnalyticsLogger() {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // The instance comes from getInstance, so events from earlier tests are cleared first;
        // single() below relies on this.
        firebase.events.clear()
        val logger = GlobalContext.get().get<EventLogger>()
        val event = TalkingDetected(
            linkedMapOf(SoundType.VOICE to 0.8f), 2900.milliseconds, mapOf(Instant.fromEpochSeconds(0) to "cough"), "s1",
        )

        runBlocking { logger.log(event) }
        val deadline = System.currentTimeMillis() + 5000
        // Both this check and the final read lock on the instance, so the list is not read while
        // it changes.
        while (synchronized(firebase) { firebase.events.isEmpty() } && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val (name, params) = synchronized(firebase) { firebase.events.single().let { it.key to it.value } }
        assertEquals("CHT_TALKING_DETECTED", name)
        assertEquals("s1", params.getString("sittingid"))
        // The 2900 ms duration is expected as 2, whole seconds with the fraction dropped.
        assertEquals(2L, params.getLong("duration"))
        // The sounds map is expected as JSON, its Instant at epoch second 0 written in ISO-8601
        // form.
        assertEquals("{\"1970-01-01T00:00:00Z\":\"cough\"}", params.getString("other_detected_sounds"))
    }
}
