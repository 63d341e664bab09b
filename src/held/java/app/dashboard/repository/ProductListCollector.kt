/*
 * Fills the repository's consumed lead id state from its storage, but only while that state is
 * still null; the method's own argument plays no part in this.
 */
package app.dashboard.repository

import app.manifest.ConsumedLeadIdsRepository
import com.valviren.mpp.domain.core.models.ResultWrapper

class ProductListCollector(
    private val productCatalogRepository: LorbeNorRepositoryImpl,
) {
    suspend operator fun invoke(consumedLeadIds: List<String>?) {
        if (productCatalogRepository.consumedLeadIdsState.value == null) {
            val ids =
                (productCatalogRepository.storage as ConsumedLeadIdsRepository).getConsumedLeadIds()
            when (ids) {
                is ResultWrapper.Success<List<String>> ->
                    productCatalogRepository.consumedLeadIdsState.emit(ids.data)
                is ResultWrapper.Error -> productCatalogRepository.consumedLeadIdsState.emit(listOf())
            }
        }
    }
}
