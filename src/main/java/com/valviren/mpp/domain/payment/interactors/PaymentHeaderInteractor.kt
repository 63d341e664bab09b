/*
 * Declares payment header access: a suspending call returning a Flow of header data, and order
 * creation from sitting, product and price ids with a force-refresh flag.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.uimodels.PaymentHeaderData
import kotlinx.coroutines.flow.Flow

interface PaymentHeaderInteractor {
    suspend fun getHeaderDataFlow(): Flow<PaymentHeaderData>
    suspend fun createOrder(sittingId: String, productId: String, priceId: String, isForceRefreshing: Boolean): ResultWrapper<Order>
}
