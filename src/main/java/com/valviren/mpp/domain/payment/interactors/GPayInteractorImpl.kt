/*
 * Forwards both Google Pay operations straight to GPayOrderHandlingUseCase with no mapping or
 * error handling, so results and errors surface exactly as the use case returns them.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.uimodels.gpay.GPayOrderInfo
import com.valviren.mpp.domain.payment.usecases.orderhandling.GPayOrderHandlingUseCase

public class GPayInteractorImpl(
    private val orderHandlingUseCase: GPayOrderHandlingUseCase
) : GPayInteractor {

  override suspend fun initialisePaymentRequest(): ResultWrapper<GPayOrderInfo> =
      orderHandlingUseCase.initialisePaymentRequest()

  /**
   * Unlike the card flow, completion yields Unit rather than an Order.
   */
  override suspend fun completePaymentRequest(
      isSuccessful: Boolean,
      errorMsg: String
  ): ResultWrapper<Unit> =
      orderHandlingUseCase.completePaymentRequest(isSuccessful, errorMsg)
}
