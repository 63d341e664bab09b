/*
 * Sends the product id and the voucher code under snake_case keys. The returned map holds exactly
 * these two entries.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface VoucherPaymentSuccessful : MapConvertible {
    public val orderId: String
    public val productId: String
    public val voucherCode: String

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["product_id"] = productId
        map["voucher_code"] = voucherCode

        return map
    }
}
