/*
 * Declares the PayTM payment contract. Unlike the card and Google Pay flows, both steps take the
 * payment method type. Completion also takes an OrderStatus and PayTMVerifyOrderDetails instead of
 * a boolean and a message.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.paytm.PayTMPaymentOrder
import com.valviren.mpp.domain.payment.uimodels.paytm.PayTMVerifyOrderDetails

interface PayTMOrderHandlingUseCase {
    suspend fun initialisePaymentRequest(methodType: PaymentMethodType): ResultWrapper<PayTMPaymentOrder>
    suspend fun completePaymentRequest(methodType: PaymentMethodType, status: OrderStatus, payTMVerifyOrderDetails: PayTMVerifyOrderDetails): ResultWrapper<Order>
}
