/*
 * Fetches the product catalog from ProductCatalogService and converts the raw result into a
 * ResultWrapper, with no caching or error mapping of its own.
 */
package app.remote.service

import app.certificate5.ProductCatalogService
import com.valviren.mpp.data.dtos.productcatalog.ProductCatalogDto
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResultWrapper

internal class ServiceChecksRepository2(
    private val productCatalogService: ProductCatalogService
) {
    suspend fun getServiceChecks(): ResultWrapper<ProductCatalogDto> {
        return productCatalogService.fetchProductCatalog().toResultWrapper()
    }
}
