/*
 * Source of catalog data: it streams certificates, loads the product manifest list as a wrapped
 * result, and streams chargeable products and refresh signals. It is also a StoredDataCleaner.
 */
package com.valviren.mpp.domain.productcatalog.repositories

import app.core.crypto.StoredDataCleaner
import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.models.ChargeableProduct
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.flow.Flow

interface ProductCatalogRepository: StoredDataCleaner {

    val certificates: Flow<List<Certificate>>

    suspend fun loadProductManifestList(): ResultWrapper<Unit>

    suspend fun getChargeableProducts(): Flow<List<ChargeableProduct>>

    fun refreshData(): Flow<Unit>

}
