/*
 * Copies the base purchase map and adds the chosen payment method's tag under the key "method".
 */
package com.valviren.mpp.domain.analytics.models

public interface PurchaseMethod : PurchaseAnalytic {
    public val paymentMethod: PurchasePaymentMethod

    public override fun toMap(): Map<String, Any> {
        val analyticsMap = HashMap(super.toMap())

        analyticsMap["method"] = paymentMethod.tag

        return analyticsMap
    }
}
