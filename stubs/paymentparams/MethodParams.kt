// Stand-in for the payment SDK's payment-method parameters (Stripe Android's
// PaymentMethodCreateParams, which no registry here serves), parsed from Google Pay's payment
// data JSON or made from the card form; billing is not rebuilt, so nothing reads them.
package paymentparams

import org.json.JSONObject

class MethodParams(json: JSONObject) {
    object Parser {
        fun fromJson(json: JSONObject) = MethodParams(json)
    }

    companion object {
        @JvmField
        val parser = Parser
    }
}
