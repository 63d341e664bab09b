/*
 * Maps a voucher operation to its order id and voucher code under snake_case keys. Both values
 * must be non-null strings.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface VoucherOperation : MapConvertible {
    public val orderId: String
    public val voucherCode: String

    override fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["order_id"] = orderId
        map["voucher_code"] = voucherCode

        return map
    }
}
