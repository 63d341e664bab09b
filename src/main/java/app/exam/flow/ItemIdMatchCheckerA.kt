/*
 * Reports whether a test data source's current item has the expected item id, and logs the check
 * to analytics in the background without waiting for it.
 */
package app.exam.flow

import app.dashboard.repository.AnalyticsRepositoryImpl
import app.exam.items.ItemIdParams
import app.exam.model.TestDataSource
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ItemIdMatchCheckerA(
    private val owner: FirstDependencyHolder,
    private val itemId: String
) {

    suspend operator fun invoke(t: TestDataSource): Boolean {
        // The check is logged in the background; the result does not wait for it.
        GlobalScope.launch(Dispatchers.Default) {
            (owner.mapper as AnalyticsRepositoryImpl).logAnalytic(
                "DBG_GET_DATA_ITEM_CHECK",
                ItemIdParams(t, itemId, 4)
            )
        }
        // The cast throws ClassCastException for any other TestDataSource; a null current item or
        // item gives false.
        return (t as TestDataDTO).currentItem?.item?.id == itemId
    }
}
