/*
 * A read-only purchase order that every provider-specific order type extends. It links a user,
 * product, price and sitting to an order status and a certificate status. It also carries an
 * optional voucher, currency code and price breakdown, and optional certificate details.
 */
package com.valviren.mpp.domain.payment.models

import com.valviren.mpp.domain.core.models.CertificateStatus

interface Order {
    val orderId: String
    val userId: String
    val productId: String
    val priceId: String
    val status: OrderStatus
    val sittingId: String
    val voucherCode: String?
    val currencyISO: String?
    val orderPriceDetails: OrderPriceDetails?
    val certificateStatus: CertificateStatus

    /**
     * flag that signals whether the user can regenerate their certificate
     */
    val isRegenAvailable: Boolean
    val certificateDetails: CertificateDetails?
    val productName: String
    val productTitle: String
}
