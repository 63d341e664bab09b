/*
 * Contract for the Google Pay flow: get order info to start a payment, then report success or
 * failure with a message, receiving Unit.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.uimodels.gpay.GPayOrderInfo

public interface GPayInteractor {
  public suspend fun initialisePaymentRequest(): ResultWrapper<GPayOrderInfo>
  public suspend fun completePaymentRequest(
      isSuccessful: Boolean,
      errorMsg: String
  ): ResultWrapper<Unit>
}
