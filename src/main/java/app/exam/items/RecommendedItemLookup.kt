/*
 * Reports whether the test data's current item has the given id, while a check event is logged in
 * the background.
 */
package app.exam.items

import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.exam.model.TestDataSource

suspend fun recommendedItemLookup(
    viewModel: StateBundle,
    dto: TestDataSource,
    itemId: String,
): Boolean {
    // Fire-and-forget; never await
    GlobalScope.launch(Dispatchers.Default) {
        checkItem(viewModel, dto, itemId)
    }
    // A null current item or null item makes the comparison false.
    return (dto as TestDataDTO).currentItem?.item?.id == itemId
}
