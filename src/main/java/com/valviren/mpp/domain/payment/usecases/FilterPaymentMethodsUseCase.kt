/*
 * Contract for a flow of payment methods for a product and price, plus two typed Error results
 * that carry the product id in their messages.
 */
package com.valviren.mpp.domain.payment.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.productcatalog.models.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface FilterPaymentMethodsUseCase {
    suspend fun getPaymentMethodsFlow(
        productId: String,
        priceId: String
    ): Flow<List<PaymentMethod>>

    /**
     * These are ResultWrapper.Error subclasses, so callers can tell the failure kind apart by
     * type.
     */
    class ProductNotFound(productId: String) : ResultWrapper.Error(
        Throwable("Product $productId not found.")
    )

    class ProductNotChargeable(productId: String) : ResultWrapper.Error(
        Throwable("Product $productId is not Chargeable.")
    )
}
