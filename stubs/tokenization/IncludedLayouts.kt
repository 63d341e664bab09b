// Stand-in for the payment SDK's Google Pay configuration (Stripe Android's GooglePayConfig), which no
// registry here serves: the tokenization specification that names the payment gateway and the
// publishable key (with the connected account, when there is one) for a Google Pay request.
package tokenization

import org.json.JSONObject

class IncludedLayouts(private val publishableKey: String, private val connectedAccountId: String?) {
    fun toJson(): JSONObject = JSONObject()
        .put("type", "PAYMENT_GATEWAY")
        .put(
            "parameters",
            JSONObject()
                .put("gateway", "stripe")
                .put("stripe:version", "2020-03-02")
                .put("stripe:publishableKey", connectedAccountId?.let { "$publishableKey/$it" } ?: publishableKey)
        )
}
