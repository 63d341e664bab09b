package app.payment.googlepay

/**
 * What the payment SDK answered for a confirmed Google Pay charge: the picker goes on to complete
 * the order on [Succeeded] and reports a cancel on [StripePaymentFailed].
 */
sealed class PaymentResultObserved

object Succeeded : PaymentResultObserved()

class StripePaymentFailed(val error: Throwable?) : PaymentResultObserved()
