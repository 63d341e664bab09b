/*
 * Contract for getting an order for a product, sitting and price, with an option to force a new
 * one.
 */
package com.valviren.mpp.domain.payment.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order

interface CreateOrderUseCase {
    suspend fun createOrder(
        productId: String,
        sittingId: String,
        priceId: String,
        isForceRefreshing: Boolean
    ): ResultWrapper<Order>
}
