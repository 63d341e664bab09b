/*
 * Bridge that JavaScript in the loaded page calls with an event name. Only "paymentSuccess"
 * triggers an action, which starts the payment order, and every name is logged.
 */
package app.tordaria

import android.util.Log
import android.webkit.JavascriptInterface

internal class TordaRiaJsInterface(private val onPaymentSuccess: TordaRiaAction) {

    @JavascriptInterface
    fun onPaymentEvent(data: String) {
        when (data) {
            PAYMENT_SUCCESS -> onPaymentSuccess.invoke()
            PAYMENT_PROCESSING_START -> Unit
            PAYMENT_PROCESSING_END -> Unit
        }
        Log.d("TordaRiaJSInterface", "postMessage data=$data")
    }

    companion object {
        private const val PAYMENT_SUCCESS = "paymentSuccess"
        private const val PAYMENT_PROCESSING_START = "paymentProcessingStart"
        private const val PAYMENT_PROCESSING_END = "paymentProcessingEnd"
    }

}
