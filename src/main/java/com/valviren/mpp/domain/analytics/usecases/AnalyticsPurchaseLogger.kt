/*
 * Contract for reporting how a purchase ends: success, financial failure, cancellation, technical
 * failure, and a total voucher discount.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType

interface AnalyticsPurchaseLogger {

    suspend fun logPaymentSuccessful(
        order: Order,
        serviceType: PaymentServiceType,
        methodType: PaymentMethodType
    )

    suspend fun logPurchaseFinancialFailure(
        order: Order,
        serviceType: PaymentServiceType,
        methodType: PaymentMethodType,
        reason: String
    )

    suspend fun logPurchaseCanceled(order: Order)

    /**
     * The order is nullable, so a technical failure can be reported even when no order is
     * available.
     */
    suspend fun logPurchaseTechnicalFailure(
        order: Order?,
        reason: String
    )

    suspend fun logTotalVoucherDiscountSuccessful(order: Order)
}
