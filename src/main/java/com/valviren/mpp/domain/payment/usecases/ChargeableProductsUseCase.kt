package com.valviren.mpp.domain.payment.usecases

import com.valviren.mpp.domain.certificatestore.models.ChargeableProduct
import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * Looks up one chargeable product from the product catalog by id.
 */
interface ChargeableProductsUseCase {

    /**
     * Returns Success(ChargeableProduct) of a chargeable product with the provided [id].
     * Returns Error if the chargeable products can't be resolved or no product with [id] is found.
     */
    suspend fun getChargeableProduct(id: String): ResultWrapper<ChargeableProduct>
}
