/*
 * Contract for the card payment flow: format the amount due, start a Stripe payment request, then
 * report the outcome and receive the resulting Order, each wrapped in ResultWrapper.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.stripe.StripeOrderDetails

public interface CardPaymentInteractor {
  public suspend fun getFormattedPaymentValue(): ResultWrapper<String>
  public suspend fun initialisePaymentRequest(): ResultWrapper<StripeOrderDetails>
  public suspend fun completePaymentRequest(
      isSuccessful: Boolean,
      errorMsg: String
  ): ResultWrapper<Order>
}
