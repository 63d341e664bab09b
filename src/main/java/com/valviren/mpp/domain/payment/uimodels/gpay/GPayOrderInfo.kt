/*
 * Pairs a Google Pay request JSON string with its Stripe payment order.
 */
package com.valviren.mpp.domain.payment.uimodels.gpay

import com.valviren.mpp.domain.payment.models.stripe.StripePaymentOrder

data class GPayOrderInfo(
    val requestJson: String,
    val paymentOrder: StripePaymentOrder
)
