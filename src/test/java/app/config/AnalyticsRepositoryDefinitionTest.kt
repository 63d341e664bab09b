/*
 * Resolves the analytics stack from the started app's Koin and checks where logged events end up,
 * by reading the event lists kept by the Firebase analytics instance, EventLogger and
 * AppCenterLogger. The first test follows one upfront-offer event through the Analytics binding,
 * which is the app's repository implementation. The second logs purchase events straight into the
 * repository and checks how price and currency reach the Facebook event.
 */
package app.config

import analytics.appcenter.AppCenterLogger
import api.mapping.MapConvertible
import apiclient.ApiService
import app.core.crypto.Analytics
import app.dashboard.repository.AnalyticsRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.analytics.usecases.AnalyticsUpfrontOffersLogger
import eventlogging.EventLogger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Currency
import java.util.Locale
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's analytics repository, as the started application's modules give it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsRepositoryDefinitionTest {

    @Test
    fun aLoggedEventReachesTheTrackersThroughTheAppsRepository() {
        val koin = GlobalContext.get()
        koin.get<ApiService>()
        assertTrue(koin.get<Analytics>() is AnalyticsRepositoryImpl)
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        // Cleared first so that single() below sees only the event this test logs.
        firebase.events.clear()
        EventLogger.events.clear()
        AppCenterLogger.events.clear()

        runBlocking {
            // Of these arguments only the chosen offer "b" is checked, as offer_id in the Firebase
            // bundle and as the search string in the Facebook event.
            koin.get<AnalyticsUpfrontOffersLogger>().logUFLChosen(3, listOf("a", "b", "c"), 2, "b", 1, "lead")
        }

        val (name, params) = firebase.events.single()
        assertEquals("UFL_CHOSEN", name)
        assertEquals("b", params.getString("offer_id"))
        // The Facebook forwarder hands the chosen offer on as a search, and App Center gets the event.
        val facebook = EventLogger.events.single()
        assertEquals("fb_mobile_search", facebook.name)
        assertEquals("b", facebook.parameters?.getString("fb_search_string"))
        assertEquals("UFL_CHOSEN", AppCenterLogger.events.single().first)
    }

    @Test
    fun purchasesReachFacebookWithTheirPriceOrItsFallbacks() {
        val repository = GlobalContext.get().get<AnalyticsRepository>()
        EventLogger.events.clear()
        // Builds a MapConvertible whose map is just the given pairs, the event shape that
        // logAnalytic takes.
        fun event(vararg pairs: Pair<String, Any?>) = object : MapConvertible {
            override fun toMap(): Map<String, Any?> = mapOf(*pairs)
        }

        runBlocking {
            repository.logAnalytic("BUY_INTENT", event("price" to "abc", "product_id" to "p1", "currency" to "EUR"))
            repository.logAnalytic("BUY_PAYMENT_SUCCESSFUL", event("price" to "4.99", "product_id" to "p1", "currency" to "EUR"))
            repository.logAnalytic("BUY_PAYMENT_SUCCESSFUL", event("price" to "5", "product_id" to "p1", "currency" to "??"))
        }

        // Destructuring takes the first three logged events in order, matching the three calls
        // above; fewer than three would throw.
        val (intent, paid, unknownCurrency) = EventLogger.events
        // An unparseable price is sent as 0, with the raw price kept in the bundle.
        assertEquals("fb_mobile_initiated_checkout", intent.name)
        assertEquals(0.0, intent.value!!, 0.0)
        assertEquals("abc", intent.parameters?.getString("value"))
        // A parseable price goes through as the event's value, and a known currency code maps to
        // its Currency.
        assertEquals(4.99, paid.value!!, 0.0)
        assertEquals(Currency.getInstance("EUR"), paid.currency)
        // An unknown currency falls back to the device locale's.
        assertEquals(Currency.getInstance(Locale.getDefault()), unknownCurrency.currency)
    }
}
