/*
 * Reports payment callbacks to Firebase Analytics. onResult copies an event's parameters, plus
 * every value stored through onComplete, into a Bundle and logs it under the event's name. For
 * BUY_PAYMENT_SUCCESSFUL it first logs a separate "purchase" event shaped as a one-item e-commerce
 * transaction. onInit and onLoad set user properties from the value's string form, and onMessage
 * sets the user id.
 */
package analytics4

import ai.LazyFactory
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.remote.service.PaymentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

class AnalyticsTracker(context: Context) : PaymentCallback {

    private val analytics = FirebaseAnalytics.getInstance(context.applicationContext)

    /**
     * Values stored by onComplete stay here between calls and are added to every later event
     * bundle. Storing the same key again replaces the older value.
     */
    private val constants = HashMap<String, Any>()

    override fun onResult(event: String, params: Map<String, Any>) {
        val bundle = Bundle()
        // Values of any type not listed are dropped. Primitives and String are matched before
        // Serializable, so they use their typed setters rather than putSerializable.
        params.forEach { entry ->
            when (val value = entry.value) {
                is Int -> bundle.putInt(entry.key, value)
                is Boolean -> bundle.putBoolean(entry.key, value)
                is String -> bundle.putString(entry.key, value)
                is Long -> bundle.putLong(entry.key, value)
                is Double -> bundle.putDouble(entry.key, value)
                is Float -> bundle.putFloat(entry.key, value)
                is Serializable -> bundle.putSerializable(entry.key, value)
            }
        }
        // Constants are written after the parameters, so a constant whose key matches a parameter
        // overwrites it in the bundle.
        constants.forEach { entry ->
            when (val value = entry.value) {
                is Int -> bundle.putInt(entry.key, value)
                is Boolean -> bundle.putBoolean(entry.key, value)
                is String -> bundle.putString(entry.key, value)
                is Long -> bundle.putLong(entry.key, value)
                is Double -> bundle.putDouble(entry.key, value)
                is Float -> bundle.putFloat(entry.key, value)
                is Serializable -> bundle.putSerializable(entry.key, value)
            }
        }
        // The purchase event is logged first, and the original event is still logged after it.
        if (event == "BUY_PAYMENT_SUCCESSFUL") {
            val price = LazyFactory.getString("price", params)
            // A missing or non-String voucher becomes an empty coupon, both on the item and on the
            // transaction.
            val voucher = params["voucher_code"] as? String
            val currency = LazyFactory.getString("currency", params)
            val product = Bundle().apply {
                putString("item_id", LazyFactory.getString("product_id", params))
                putString("item_name", LazyFactory.getString("product_name", params))
                putString("item_category", "Certificates")
                putString("item_variant", LazyFactory.getString("product_title", params))
                putString("item_brand", "Acme Learning")
                putString("price", price)
                putInt("quantity", 1)
                putString("currency", currency)
                putString("affiliation", LazyFactory.getString("method", params))
                putString("coupon", voucher ?: "")
            }
            Log.d("ECOMMERCE Product:", product.toString())
            val items = arrayListOf(product)
            val ecommerce = Bundle().apply {
                // A missing or non-String order_id is reported as "unknown".
                putString("transaction_id", params["order_id"] as? String ?: "unknown")
                // The price arrives as text: "19.99" becomes 19.99f, and text that does not parse
                // as a number becomes 0.0.
                putFloat("value", price.toFloatOrNull() ?: 0.0F)
                putInt("tax", 0)
                putInt("shipping", 0)
                putString("coupon", voucher ?: "")
                putString("currency", LazyFactory.getString("currency", params))
                putParcelableArrayList("items", items)
            }
            Log.d("ECOMMERCE BUNDLE:", ecommerce.toString())
            analytics.logEvent("purchase", ecommerce)
        }
        analytics.logEvent(event, bundle)
    }

    override fun onInit(value: Any, key: String) {
        // Exceptions from setUserProperty are printed and swallowed, so a failure never reaches
        // the caller. onLoad behaves the same way.
        try {
            analytics.setUserProperty(key, value.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoad(value: Any, key: String) {
        try {
            analytics.setUserProperty(key, value.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onComplete(value: Any, key: String) {
        constants[key] = value
    }

    /**
     * Cancellation is not reported.
     */
    override fun onCancel() {
    }

    override suspend fun onFailure() {
        // Stores 273 under "release" as a constant, so it is attached to every event logged after
        // a failure.
        onComplete(273, "release")
    }

    override fun onMessage(value: String) {
        analytics.setUserId(value)
    }
}
