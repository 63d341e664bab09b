// Stand-in for the Facebook SDK's app-events logger (com.facebook.android:facebook-core, an outside
// analytics service): keeps, per process, each event that the app hands it, in order, and sends nothing.
package eventlogging

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

/** The SDK's internal logger for a context, whose [logger] takes the app's events. */
class InternalEventLogger(context: Context) {
    val logger = EventLogger(context.applicationContext)
}

class EventLogger(context: Context) {

    /** One logged event: its name, the value to sum (or the purchase amount) and its parameters. */
    class Event(val name: String, val value: Double?, val currency: Currency?, val parameters: Bundle?)

    fun logEvent(parameters: Bundle?, eventName: String) {
        record(Event(eventName, null, null, parameters))
    }

    fun logEventWithValue(eventName: String, valueToSum: Double, parameters: Bundle?) {
        record(Event(eventName, valueToSum, null, parameters))
    }

    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?, implicitlyLogged: Boolean) {
        record(Event("fb_mobile_purchase", amount.toDouble(), currency, parameters))
    }

    /** Hands on what is held; the stand-in holds nothing back. */
    fun flush() {
    }

    private fun record(event: Event) {
        synchronized(events) { events.add(event) }
    }

    companion object {
        const val TAG = "AppEvents"

        @JvmField
        val events = mutableListOf<Event>()
    }
}
