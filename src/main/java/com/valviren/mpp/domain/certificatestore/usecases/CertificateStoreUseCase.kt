/*
 * Declares the certificate store operations: a product list per sitting, a refresh trigger, a
 * lookup of a single product wrapped in ResultWrapper, and the available currency options.
 */
package com.valviren.mpp.domain.certificatestore.usecases

import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.uimodels.CurrencyOption
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.flow.Flow

interface CertificateStoreUseCase {
    fun getCertificateProducts(sittingId: String): Flow<List<Certificate>>
    fun refreshProducts(): Flow<Unit>
    suspend fun getCertificateProduct(productId: String): ResultWrapper<out Certificate>
    suspend fun getCurrencyOptions(): Flow<List<CurrencyOption>>
}
