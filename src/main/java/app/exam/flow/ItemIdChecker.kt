/*
 * Checks whether the data source's current item carries the expected ID, first firing a background
 * debug log.
 */
package app.exam.flow

import app.exam.model.TestDataSource
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Verifies that the currently loaded item's ID matches the expected itemId.
 */
class ItemIdChecker(
    private val itemId: String,
    private val deps: FourthDependencyHolder
) {
    suspend operator fun invoke(item: TestDataSource): Boolean {
        // GlobalScope keeps the log outside the caller's lifetime, so it neither delays nor
        // follows the returned result.
        GlobalScope.launch(Dispatchers.Default) {
            DataItemCheckLogger(item, deps, itemId).run()
        }
        // A null current item or inner item yields false, while a non-TestDataDTO source throws
        // ClassCastException.
        val id = (item as TestDataDTO).currentItem?.item?.id
        return id == itemId
    }
}
