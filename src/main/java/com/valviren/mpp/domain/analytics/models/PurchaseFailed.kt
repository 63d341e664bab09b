/*
 * Copies the base purchase map into a mutable HashMap, then adds the payment method's tag under
 * "method" and the failure reason under "reason".
 */
package com.valviren.mpp.domain.analytics.models

public interface PurchaseFailed : PurchaseAnalytic {
    public val paymentMethod: PurchasePaymentMethod
    public val reason: String

    public override fun toMap(): Map<String, Any> {
        val analyticsMap = HashMap(super.toMap())

        analyticsMap["method"] = paymentMethod.tag
        analyticsMap["reason"] = reason

        return analyticsMap
    }
}
