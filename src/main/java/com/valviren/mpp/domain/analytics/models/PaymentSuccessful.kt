/*
 * Extends the purchase event map with the product title and name, the payment method, and the
 * order and voucher details when present.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_PURCHASE_METHOD
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_PURCHASE_ORDER_ID
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_PURCHASE_PRODUCT_NAME
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_PURCHASE_PRODUCT_TITLE
import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_PURCHASE_VOUCHER

interface PaymentSuccessful : PurchaseAnalytic {
    val productTitle: String
    val productName: String
    val paymentMethod: PurchasePaymentMethod
    val orderId: String?
    val voucher: String?

    override fun toMap(): Map<String, Any> {
        // Copies the parent map into a new HashMap, so the additions do not change the map super
        // returns; any entry put here replaces a parent entry with the same key.
        return HashMap<String, Any>(super.toMap()).apply {
            put(PARAM_PURCHASE_PRODUCT_TITLE, productTitle)
            put(PARAM_PURCHASE_PRODUCT_NAME, productName)
            // Reports the payment method's tag property, not its enum name.
            put(PARAM_PURCHASE_METHOD, paymentMethod.tag)
            // orderId and voucher are left out entirely when null, rather than stored as null
            // values.
            orderId?.let {
                put(PARAM_PURCHASE_ORDER_ID, it)
            }
            voucher?.let {
                put(PARAM_PURCHASE_VOUCHER, it)
            }
        }
    }
}
