// Stand-in for the payment SDK's client (Stripe Android's Stripe): its switch for the fraud
// signals that the SDK collects at start, on by default as in the SDK, and the charge
// confirmation that the main activity starts after Google Pay; billing is not rebuilt, so a
// confirmation charges nothing and no payment is ever made.
package payments

import android.content.Context
import androidx.fragment.app.Fragment
import factories.ConfirmParams

class PaymentClient() {
    constructor(context: Context, publishableKey: String) : this()

    companion object {
        @JvmStatic
        var enabled: Boolean = true

        @JvmStatic
        fun confirm(client: PaymentClient, fragment: Fragment, params: ConfirmParams) {
        }
    }
}
