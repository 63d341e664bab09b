package app.exam.items

import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Checks whether the item's ID matches [itemId], logging the check in the background.
 * @param service service instance
 * @param itemId itemId
 *
 */
class ItemIdMatchCheckV2(
    private val itemId: String,
    private val service: ExamBundle
) {
    /**
     * Logs through service.scoring with itemType 2; the call runs detached on GlobalScope and
     * never delays the returned result.
     */
    suspend operator fun invoke(item: ItemSource): Boolean {
        GlobalScope.launch(Dispatchers.Default) {
            service.scoring.logAnalytic(
                analyticName = "DBG_GET_DATA_ITEM_CHECK",
                analyticEvent = RecommendedItemParams(
                    item,
                    itemId,
                    2
                )
            )
        }
        // Throws ClassCastException when item is not a RecommendedItemDTO.
        return item.let {
            ((it as RecommendedItemDTO).item).id == itemId
        }
    }
}
