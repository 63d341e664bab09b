/*
 * Supplies the available payment methods as a Flow of lists, obtained through a suspend call.
 */
package com.valviren.mpp.domain.payment.repositories

import com.valviren.mpp.domain.productcatalog.models.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface PaymentMethodRepository {
    suspend fun getPaymentMethodsFlow(): Flow<List<PaymentMethod>>
}
