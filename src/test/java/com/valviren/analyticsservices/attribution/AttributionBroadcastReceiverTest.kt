/*
 * Sends the install referrer broadcast to the app's own package and checks what the attribution
 * logger records from it. After the main looper is idled, the test polls the analytics instance
 * for up to 5 s, because the event may land after the looper is idle. It then checks the single
 * SUS_ATTRIBUTION event's "sources" list and the ATTRIBUTION_SOURCES user property. Every read of
 * the analytics instance holds its lock.
 */
package com.valviren.analyticsservices.attribution

import android.content.Intent
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The install referrer broadcast, received through the manifest, reaches the started app's attribution logger. */
@RunWith(RobolectricTestRunner::class)
class AttributionBroadcastReceiverTest {

    @Test
    fun theReferrersUtmValuesAreLoggedInTheirFixedOrder() {
        val context = RuntimeEnvironment.getApplication()
        val analytics = FirebaseAnalytics.getInstance(context)
        // Each call re-reads the recorded events under the instance's lock and keeps only the
        // attribution ones.
        fun attributions() = synchronized(analytics) { analytics.events.filter { it.key == "SUS_ATTRIBUTION" } }
        context.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.packageName)
                .putExtra("referrer", "utm_source=play&gclid&utm_medium=cpc&utm_campaign=spring%20sale"),
        )
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 5000
        // The loop polls every 20 ms, about 250 times at most. If nothing arrives by the deadline,
        // single() below fails.
        while (attributions().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The values come out as campaign, source, medium, whatever order the referrer lists them
        // in. "spring%20sale" arrives decoded to "spring sale", and the bare gclid key adds
        // nothing. single() also fails if the event is logged twice.
        assertEquals(listOf("spring sale", "play", "cpc"), attributions().single().value.getSerializable("sources"))
        // The user property holds the same three values in list toString form.
        assertEquals("[spring sale, play, cpc]", synchronized(analytics) { analytics.userProperties["ATTRIBUTION_SOURCES"] })
    }
}
