/*
 * Resets the repository's product state to null, and only then emits Unit to the given collector.
 */
package app.dashboard.repository

import kotlinx.coroutines.flow.FlowCollector

class UnitEmitter(
    private val productCatalogRepository: LorbeNorRepositoryImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        productCatalogRepository.productsState.emit(null)
        collector.emit(Unit)
    }
}
