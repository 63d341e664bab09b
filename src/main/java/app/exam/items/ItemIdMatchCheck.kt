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
class ItemIdMatchCheck(
    private val itemId: String,
    private val service: RecommendationSources
) {
    /**
     * The analytics call is fire-and-forget on GlobalScope, so the result is returned without
     * waiting for it and a failed log does not change it.
     */
    suspend operator fun invoke(item: ItemSource): Boolean {
        GlobalScope.launch(Dispatchers.Default) {
            service.api.logAnalytic(
                analyticName = "DBG_GET_DATA_ITEM_CHECK",
                analyticEvent = RecommendedItemParams(
                    item,
                    itemId,
                    1
                )
            )
        }
        // Throws ClassCastException when item is not a RecommendedItemDTO.
        return item.let {
            ((it as RecommendedItemDTO).item).id == itemId
        }
    }
}
