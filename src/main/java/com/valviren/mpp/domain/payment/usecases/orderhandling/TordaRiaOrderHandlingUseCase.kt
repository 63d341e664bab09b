package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaOrder

/**
 * Lets a TordaRia payment be started for a method and then finished once its outcome is known.
 */
interface TordaRiaOrderHandlingUseCase {
    suspend fun initialisePaymentRequest(
        paymentMethodType: PaymentMethodType
    ): ResultWrapper<TordaRiaOrder>

    /**
     * The caller passes the payment outcome as a flag, and the result holds the resulting order.
     */
    suspend fun completePaymentRequest(
        isSuccessful: Boolean,
        methodType: PaymentMethodType
    ): ResultWrapper<Order>
}
