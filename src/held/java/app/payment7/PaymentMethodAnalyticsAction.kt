/*
 * Records an analytics event when a customer payment-method call finishes, and ignores whether it
 * succeeded.
 */
package app.payment7

import com.stripe.android.networking.PaymentAnalyticsEvent

internal class PaymentMethodAnalyticsAction(
    private val owner: AuthenticationViewModel,
    private val productUsageTokens: Set<String>,
    private val kind: Int
) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        // Kind 0 tracks a detach, kind 1 a list retrieval, and any other kind a customer
        // retrieval.
        val event = when (kind) {
            0 -> PaymentAnalyticsEvent.CustomerDetachPaymentMethod
            1 -> PaymentAnalyticsEvent.CustomerRetrievePaymentMethods
            else -> PaymentAnalyticsEvent.CustomerRetrieve
        }
        // The event is built from the owner's payload with the product usage tokens and sent to
        // the owner's event sink.
        owner.eventSink.track(
            owner.payload.createAnalyticsEvent(event, productUsageTokens)
        )
    }
}
