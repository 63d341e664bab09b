/*
 * Loads the product manifest list through the repository only when no catalog dto is passed in; a
 * non-null dto does nothing.
 */
package app.dashboard.repository

import com.valviren.mpp.data.dtos.productcatalog.ProductCatalogDto
import com.valviren.mpp.domain.core.models.ResultWrapper

internal class ProductCatalogLoader(
    private val productCatalogRepository: LorbeNorRepositoryImpl,
) {
    suspend operator fun invoke(dto: ProductCatalogDto?): Unit =
        when (dto) {
            null ->
                when (val the = productCatalogRepository.loadProductManifestList()) {
                    is ResultWrapper.Success -> Unit
                    is ResultWrapper.Error -> throw the.throwable
                }

            else -> Unit
        }
}
