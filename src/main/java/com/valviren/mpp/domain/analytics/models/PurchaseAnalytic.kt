/*
 * Builds the base purchase analytics map from product id, price and currency. PurchaseFailed,
 * PurchaseIntent and PurchaseMethod copy this map and add their own keys.
 */
package com.valviren.mpp.domain.analytics.models

import api.mapping.MapConvertible

public interface PurchaseAnalytic : MapConvertible {
    public val productId: String
    public val price: String
    public val currency: String

    public override fun toMap(): Map<String, Any> {
        val analytics = HashMap<String, Any>()

        analytics["product_id"] = productId
        analytics["price"] = price
        analytics["currency"] = currency

        return analytics
    }
}
