/*
 * Internal contract for logging the steps before payment: the product chosen, with its display
 * value and currency, and the payment service and method picked.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType

internal interface AnalyticsPurchaseSelectionLogger {

    suspend fun logPurchaseIntent(
        productId: String,
        displayValue: String,
        currencyISO: String
    )

    suspend fun logPurchaseMethod(
        serviceType: PaymentServiceType,
        paymentMethodType: PaymentMethodType
    )

}
