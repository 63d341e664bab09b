/*
 * Contract reacting to one product's successful payment, returning a ResultWrapper.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

interface PurchaseCompletedUseCase {
    suspend fun onProductPaymentSuccessful(productId: String): ResultWrapper<Unit>
}
