// Stand-in for the payment SDK's client (Stripe Android's Stripe): its switch for the fraud
// signals that the SDK collects at start, on by default as in the SDK, and the charge
// confirmation that the main activity starts after Google Pay; billing is not rebuilt, so a
// confirmation charges nothing: it starts the SDK's confirmation screen for a result (request code
// 50000, as the SDK does), and the payment succeeds only when whoever answers that screen (a test)
// gives the succeeded outcome; a card dialog's confirmation from the card's parameters answers
// that the payment did not succeed.
package payments

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import factories.ConfirmParams

class PaymentClient() {
    constructor(context: Context, publishableKey: String) : this()

    // The SDK hands a result of its own confirmation to the callback and answers true; any other
    // result is not its own. A confirmation without the succeeded outcome is an error.
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: PaymentResultCallback): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false
        if (data.getIntExtra(EXTRA_OUTCOME, OUTCOME_FAILED) == OUTCOME_SUCCEEDED) {
            callback.onSuccess(data.getStringExtra(EXTRA_CLIENT_SECRET))
        } else {
            callback.onError(IllegalStateException("The payment was not completed"))
        }
        return true
    }

    // The same for a card dialog's callback, as the SDK's payment intent result.
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean =
        onPaymentResult(requestCode, data, object : PaymentResultCallback {
            override fun onSuccess(result: Any?) = callback.onSuccess(PaymentIntentResult(OUTCOME_SUCCEEDED))
            override fun onError(e: Exception) = callback.onError(e)
        })

    // A card confirmation straight from its parameters: billing is not rebuilt, so nothing is
    // charged and the payment intent answers that the payment did not succeed.
    fun confirmPayment(params: ConfirmParams, callback: ApiResultCallback<PaymentIntentResult>) {
        callback.onSuccess(PaymentIntentResult(OUTCOME_FAILED))
    }

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        const val EXTRA_CLIENT_SECRET = "client_secret"
        const val EXTRA_OUTCOME = "flow_outcome"
        const val OUTCOME_SUCCEEDED = 1
        const val OUTCOME_FAILED = 2

        @JvmStatic
        val enabled: Boolean = true

        @JvmStatic
        fun confirm(client: PaymentClient, fragment: Fragment, params: ConfirmParams) {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(
                Intent("com.stripe.android.CONFIRM_PAYMENT").putExtra(EXTRA_CLIENT_SECRET, params.clientSecret),
                PAYMENT_REQUEST_CODE
            )
        }
    }
}

// The SDK's result callback of a confirmed payment.
interface PaymentResultCallback {
    fun onSuccess(result: Any?)
    fun onError(e: Exception)
}
