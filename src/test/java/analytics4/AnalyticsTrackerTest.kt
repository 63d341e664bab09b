/*
 * Tests AnalyticsTracker against the FirebaseAnalytics instance's recorded events under
 * Robolectric. An event's params are expected in its bundle, with an int release of 273 once
 * onFailure has run. A payment-successful event is expected to log a purchase event first, built
 * from the price, currency, order and product params.
 */
package analytics4

import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun clear() {
        // The instance is shared across tests, so each test starts from an empty event list.
        analytics.events.clear()
    }

    @Test
    fun eventCarriesItsParamsAndTheConstantsSetBefore() {
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication())
        // This runs before onResult; the release param asserted below is expected to follow from
        // it.
        runBlocking { tracker.onFailure() }
        tracker.onResult("TST_START", mapOf("sitting_id" to "s1", "attempt" to 2))

        val (name, bundle) = analytics.events.single()
        assertEquals("TST_START", name)
        assertEquals("s1", bundle.getString("sitting_id"))
        assertEquals(2, bundle.getInt("attempt"))
        assertEquals(273, bundle.getInt("release"))
    }

    @Test
    fun successfulPaymentAlsoLogsAPurchase() {
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication())
        tracker.onResult(
            "BUY_PAYMENT_SUCCESSFUL",
            mapOf("price" to "12.5", "currency" to "EUR", "order_id" to "o7", "product_id" to "p1")
        )

        // The purchase is expected to be recorded before the payment event itself.
        assertEquals(listOf("purchase", "BUY_PAYMENT_SUCCESSFUL"), analytics.events.map { it.key })
        val purchase = analytics.events[0].value
        assertEquals("o7", purchase.getString("transaction_id"))
        // The price string "12.5" is expected as the float value 12.5.
        assertEquals(12.5f, purchase.getFloat("value"))
        assertEquals("EUR", purchase.getString("currency"))
        @Suppress("DEPRECATION")
        val item = purchase.getParcelableArrayList<Bundle>("items")!!.single()
        assertEquals("p1", item.getString("item_id"))
        // No coupon param was given, so the item's coupon is expected as an empty string.
        assertEquals("", item.getString("coupon"))
    }
}
