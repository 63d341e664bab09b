/*
 * Declares the Google Pay payment contract: fetch order info to start, then report success or an
 * error message, which yields no value.
 */
package com.valviren.mpp.domain.payment.usecases.orderhandling

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.uimodels.gpay.GPayOrderInfo

interface GPayOrderHandlingUseCase {
    suspend fun initialisePaymentRequest(): ResultWrapper<GPayOrderInfo>
    suspend fun completePaymentRequest(isSuccessful: Boolean, errorMsg: String?): ResultWrapper<Unit>
}
