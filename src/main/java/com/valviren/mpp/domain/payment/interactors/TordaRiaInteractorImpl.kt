/*
 * Implements the two-step payment flow by handing both steps to the order-handling use case, and
 * reshapes only the result of the first step.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaOrder
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaPaymentDetails
import com.valviren.mpp.domain.payment.usecases.orderhandling.TordaRiaOrderHandlingUseCase

internal class TordaRiaInteractorImpl(
    private val tordaRiaOrderHandlingUseCase: TordaRiaOrderHandlingUseCase
) : TordaRiaInteractor {

    override suspend fun initialisePaymentRequest(paymentMethodType: PaymentMethodType):
        ResultWrapper<TordaRiaPaymentDetails> {
        // On Success only the details field of the returned object is kept and wrapped again, so
        // anything else it carries is dropped here. An Error is returned as it came.
        return when (val result = tordaRiaOrderHandlingUseCase.initialisePaymentRequest(paymentMethodType)) {
            is ResultWrapper.Success -> {
                result.data.details.toSuccess()
            }
            is ResultWrapper.Error -> result
        }
    }

    override suspend fun completePaymentRequest(
        isSuccessful: Boolean,
        methodType: PaymentMethodType
    ): ResultWrapper<Order> {
        // The flag and the method type go straight to the use case, and its Order or Error comes
        // back unaltered.
        return tordaRiaOrderHandlingUseCase.completePaymentRequest(isSuccessful, methodType)
    }
}
