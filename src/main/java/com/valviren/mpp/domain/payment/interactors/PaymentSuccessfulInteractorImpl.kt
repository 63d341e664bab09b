/*
 * Answers two questions asked once a payment has gone through. The first checks whether a product,
 * looked up through the chargeable-products use case, is named tier3. The second tells the
 * purchase listener that the purchase has completed.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.payment.usecases.ChargeableProductsUseCase

internal class PaymentSuccessfulInteractorImpl(
    private val paymentListener: PurchaseListenerUseCase,
    private val chargeableProductsUseCase: ChargeableProductsUseCase
) : PaymentSuccessfulInteractor {
    override suspend fun isTier3CertificatePayment(productId: String): ResultWrapper<Boolean> {
        // A failed lookup is returned unchanged. On success the result is true only on an exact,
        // case-sensitive match with tier3.
        return when (val result = chargeableProductsUseCase.getChargeableProduct(productId)) {
            is ResultWrapper.Success -> (result.data.name == "tier3").toSuccess()
            is ResultWrapper.Error -> result
        }
    }

    override suspend fun onPaymentSuccessful(): Result<Unit> {
        // The map call replaces the listener's success value with Unit, and a failure passes
        // through untouched.
        return paymentListener.onPurchaseCompleted().map { }
    }
}
