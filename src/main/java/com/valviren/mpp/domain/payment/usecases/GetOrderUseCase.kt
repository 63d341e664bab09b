/*
 * Contract for observing the pending order and reading its price details as a ResultWrapper.
 */
package com.valviren.mpp.domain.payment.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderPriceDetails
import kotlinx.coroutines.flow.Flow

interface GetOrderUseCase {
    suspend fun getPendingOrderFlow(): Flow<Order>
    suspend fun getPriceDetails(): ResultWrapper<OrderPriceDetails>
}
