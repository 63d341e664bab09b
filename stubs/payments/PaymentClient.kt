// Stand-in for the payment SDK's client (Stripe Android's Stripe): its switch for the fraud
// signals that the SDK collects at start, on by default as in the SDK, and the charge
// confirmation that the main activity starts after Google Pay; billing is not rebuilt, so a
// confirmation charges nothing and no payment is ever made.
package payments

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import factories.ConfirmParams

class PaymentClient() {
    constructor(context: Context, publishableKey: String) : this()

    // The SDK hands a result of its own confirmation to the callback and answers true; this
    // stand-in starts no confirmation screen, so no result is ever its own.
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: PaymentResultCallback): Boolean = false

    companion object {
        @JvmStatic
        var enabled: Boolean = true

        @JvmStatic
        fun confirm(client: PaymentClient, fragment: Fragment, params: ConfirmParams) {
        }
    }
}

// The SDK's result callback of a confirmed payment.
interface PaymentResultCallback {
    fun onSuccess(result: Any?)
    fun onError(e: Exception)
}
