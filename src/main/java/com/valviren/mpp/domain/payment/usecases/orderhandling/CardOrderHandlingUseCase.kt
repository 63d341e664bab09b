/*
 * Declares the card payment contract: create a Stripe payment order first, then report the outcome
 * to get the finished order back.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.stripe.StripePaymentOrder

interface CardOrderHandlingUseCase {
    suspend fun initialisePaymentRequest(): ResultWrapper<StripePaymentOrder>
    suspend fun completePaymentRequest(isSuccessful: Boolean, errorMsg: String?): ResultWrapper<Order>
}
