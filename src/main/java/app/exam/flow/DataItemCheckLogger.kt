/*
 * Logs one debug analytics event for an item-ID check, wrapping the data source and expected ID in
 * ItemIdParams.
 */
package app.exam.flow

import app.dashboard.repository.AnalyticsRepositoryImpl
import app.exam.items.ItemIdParams
import app.exam.model.TestDataSource

class DataItemCheckLogger(
    private val state: TestDataSource,
    private val deps: FourthDependencyHolder,
    private val itemId: String
) {
    /**
     * Throws ClassCastException if the mapper is not an AnalyticsRepositoryImpl.
     */
    suspend fun run() {
        (deps.mapper as AnalyticsRepositoryImpl).logAnalytic(
            "DBG_GET_DATA_ITEM_CHECK",
            ItemIdParams(state, itemId, 3)
        )
    }
}
