/*
 * Reports whether the recommended item's ID equals itemId. Other source types throw
 * ClassCastException.
 */
package app.exam.items

import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO

class ItemIdCheckCoroutine(
  private val itemId: String,
) {
  public suspend operator fun invoke(item: ItemSource): Boolean = (item as RecommendedItemDTO).item.id == itemId
}
