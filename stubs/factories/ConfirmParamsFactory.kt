// Stand-in for the payment SDK's confirm parameters (Stripe Android's
// ConfirmPaymentIntentParams, which no registry here serves): the payment method and the order's
// client secret that a charge confirms.
package factories

import paymentparams.MethodParams

class ConfirmParams(methodParams: MethodParams, val clientSecret: String)

object ConfirmParamsFactory {
    @JvmStatic
    fun create(methodParams: MethodParams, clientSecret: String) = ConfirmParams(methodParams, clientSecret)
}
