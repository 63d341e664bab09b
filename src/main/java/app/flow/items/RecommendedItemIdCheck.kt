/*
 * Returns true when the wrapped item's id equals the constructor's itemId; a source that isn't a
 * RecommendedItemDTO throws.
 */
package app.flow.items

import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO

class RecommendedItemIdCheck(private val itemId: String) {

    suspend operator fun invoke(recommendedItem: ItemSource): Boolean {
        recommendedItem as RecommendedItemDTO
        return recommendedItem.item.id == itemId
    }
}
