/*
 * Implements the card flow with two use cases. Price details come from GetOrderUseCase and are
 * turned into a display string. Starting and completing a request go to CardOrderHandlingUseCase.
 * Each method passes an Error result through unchanged and reshapes only the Success payload.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.formatPrice
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.stripe.StripeOrderDetails
import com.valviren.mpp.domain.payment.usecases.GetOrderUseCase
import com.valviren.mpp.domain.payment.usecases.orderhandling.CardOrderHandlingUseCase

public class CardPaymentInteractorImpl(
    private val getOrderUseCase: GetOrderUseCase,
    private val cardOrderHandlingUseCase: CardOrderHandlingUseCase
) : CardPaymentInteractor {

  /**
   * Builds the display string from the price details. For example, a Success holding a template, a
   * price and a symbol becomes a Success holding the formatted price.
   */
  override suspend fun getFormattedPaymentValue(): ResultWrapper<String> =
      when (val paymentValueDetails = getOrderUseCase.getPriceDetails()) {
        is ResultWrapper.Success ->
            paymentValueDetails
                .run {
                  data.run {
                        // currencyDisplaySymbol must be non-null on success: the !! turns a
                        // missing symbol into a thrown exception rather than an Error result.
                        formatPrice(displayFormattingTemplate, priceToPay, currencyDisplaySymbol!!)
                      }
                      .toSuccess()
                }
        is ResultWrapper.Error -> paymentValueDetails
      }

  /**
   * Unwraps stripeDetails from the use case's payload, so callers receive only the Stripe part.
   */
  override suspend fun initialisePaymentRequest(): ResultWrapper<StripeOrderDetails> =
      when (val paymentRequest = cardOrderHandlingUseCase.initialisePaymentRequest()) {
        is ResultWrapper.Success -> paymentRequest.run { data.stripeDetails.toSuccess() }
        is ResultWrapper.Error -> paymentRequest
      }

  /**
   * The use case alone decides how the success flag and message map to the returned Order.
   */
  override suspend fun completePaymentRequest(
      isSuccessful: Boolean,
      errorMsg: String
  ): ResultWrapper<Order> =
      cardOrderHandlingUseCase.completePaymentRequest(isSuccessful, errorMsg)
}
