// Stand-in for the payment SDK's configuration (Stripe Android's PaymentConfiguration), which no
// registry here serves: it holds the publishable key and account id that the app sets at start.
package payments

class ExamSessionManager(val publishableKey: String, val stripeAccountId: String?) {
    companion object {
        @JvmStatic
        var instance: ExamSessionManager? = null
    }
}
