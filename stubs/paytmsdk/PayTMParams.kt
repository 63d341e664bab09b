// Stand-in for PayTM's All-in-One SDK (not served): its transaction manager (PayTMParams), order
// parameters, logger and transaction callback. The app invoke (the PayTM app, result 501 to the
// activity) is the app's own code; the SDK's web checkout is not rebuilt, so its fallback cancels
// the transaction through the callback and no payment is made.
package paytmsdk

import android.app.Activity
import android.content.Context
import android.util.Log

/** The order's request parameters (ORDER_ID, TXN_AMOUNT, MID, TXN_TOKEN, CALLBACK_URL). */
class PaytmOrder {
    @JvmField
    var paramMap: HashMap<String, String> = HashMap()
}

/** The SDK's transaction callback. */
interface PaytmPaymentTransactionCallback {
    fun onTransactionResponse(bundle: android.os.Bundle?)
    fun onNetworkUnavailable()
    fun onTransactionCancel(message: String?)
}

class PayTMParams(val params: PaytmOrder, private val callback: PaytmPaymentTransactionCallback) {

    /** The web checkout, when the PayTM app cannot take the payment: not rebuilt, so it is cancelled. */
    fun startWebFallback(activity: Activity) {
        callback.onTransactionCancel("PayTM web checkout unavailable")
    }

    companion object {
        private const val PAYTM_APP = "net.one97.paytm"

        /** The installed PayTM app's version name, empty when it is not installed. */
        @JvmStatic
        fun getPaytmAppVersion(context: Context): String = try {
            context.packageManager.getPackageInfo(PAYTM_APP, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }

        /** Compares two dotted versions part by part: negative, zero or positive. */
        @JvmStatic
        fun compareVersions(first: String, second: String): Int {
            val a = first.split(".").map { it.toIntOrNull() ?: 0 }
            val b = second.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
                if (diff != 0) return diff
            }
            return 0
        }
    }
}

/** The SDK's event logger: writes each event to the log. */
class PaytmLogger private constructor() {
    fun logEvent(event: String, category: String, params: String, appVersion: String) =
        Log.d(TAG, "$event/$category $params $appVersion")

    fun logEventParam(event: String, category: String, key: String, value: String) =
        Log.d(TAG, "$event/$category $key=$value")

    fun logError(category: String, message: String?) = Log.e(TAG, "$category: $message")

    /** The order's parameters as the logger writes them, the token left out. */
    fun formatParams(order: PaytmOrder): String =
        order.paramMap.filterKeys { it != "TXN_TOKEN" }.entries.joinToString("&")

    companion object {
        private const val TAG = "PaytmLogger"
        private val instance = PaytmLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}
