// Stand-in for the payment SDK's client (Stripe Android's Stripe): only its switch for the fraud
// signals that the SDK collects at start, on by default as in the SDK.
package payments

class PaymentClient {
    companion object {
        @JvmStatic
        var enabled: Boolean = true
    }
}
