package app.remote.service

import app.certificate5.ProductCatalogService
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResultWrapper

class ServiceChecksRepository2(
    private val productCatalogService: ProductCatalogService
) {
    /**
     * Each call fetches the product catalog afresh; nothing is cached here.
     */
    suspend fun getServiceChecks(): ResultWrapper<ProductCatalogResponseDTO> {
        return productCatalogService.fetchProductCatalog().toResultWrapper()
    }
}
