/*
 * Declares the operations that list the payment methods for a product price and record which
 * method was chosen.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.productcatalog.models.PaymentMethod

import kotlinx.coroutines.flow.Flow

interface PaymentProviderPickerInteractor {
    suspend fun getPaymentOptionsFlow(productId: String, priceId: String): Flow<List<PaymentMethod>>
    suspend fun lockPaymentMethod(productId: String, priceId: String, paymentServiceId: String)
}
