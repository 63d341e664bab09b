/*
 * Logs one analytics event, under a fixed event name with the item, its id and zero, through the
 * owner's api cast to AnalyticsRepositoryImpl.
 */
package app.exam.items

import app.dashboard.repository.AnalyticsRepositoryImpl
import app.exam.model.DataItem

class DataItemCheck(
    val owner: RecommendationDeps,
    val item: DataItem,
    val itemId: String
) {

    suspend fun run() {
        (owner.api as AnalyticsRepositoryImpl).logAnalytic(
            "DBG_GET_DATA_ITEM_CHECK",
            RecommendedItemParams(item, itemId, 0)
        )
    }
}
