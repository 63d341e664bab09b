/*
 * Describes a two-step payment flow. The first step turns a payment method type into payment
 * details, and the second reports whether payment succeeded for a method type and yields an Order.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaPaymentDetails

interface TordaRiaInteractor {

    suspend fun initialisePaymentRequest(paymentMethodType: PaymentMethodType):
        ResultWrapper<TordaRiaPaymentDetails>

    suspend fun completePaymentRequest(isSuccessful: Boolean, methodType: PaymentMethodType):
        ResultWrapper<Order>
}
