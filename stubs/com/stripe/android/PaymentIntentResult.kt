// Stand-in for Stripe Android's PaymentIntentResult (the SDK is not served): the confirmation's
// outcome (PaymentClient's OUTCOME_ values).
package com.stripe.android

class PaymentIntentResult(val outcome: Int)
