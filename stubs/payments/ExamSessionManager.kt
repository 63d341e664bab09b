// Stand-in for the payment SDK's configuration (Stripe Android's PaymentConfiguration), which no
// registry here serves: it holds the publishable key and account id that the app sets at start.
package payments

import android.content.Context

class ExamSessionManager(val publishableKey: String, stripeAccountId: String?) {
    companion object {
        @JvmStatic
        var instance: ExamSessionManager? = null

        // The configuration set at start, or after process death the one kept in preferences.
        @JvmStatic
        fun getInstance(context: Context): ExamSessionManager = instance ?: run {
            val prefs = ReadError(context).prefs
            val publishableKey = prefs.getString("key_publishable_key", null)
                ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
            ExamSessionManager(publishableKey, prefs.getString("key_account_id", null)).also { instance = it }
        }
    }
}
