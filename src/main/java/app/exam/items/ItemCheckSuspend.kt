/*
 * Logs an analytics event through the bundle's scoring repository, carrying the test data and the
 * item id.
 */
package app.exam.items

import app.dashboard.repository.AnalyticsRepositoryImpl
import app.exam.model.TestDataSource

suspend fun checkItem(
    viewModel: StateBundle,
    dto: TestDataSource,
    itemId: String,
) {
    (viewModel.scoring as AnalyticsRepositoryImpl).logAnalytic("DBG_GET_DATA_ITEM_CHECK", ItemIdParams(dto, itemId, 0))
}
