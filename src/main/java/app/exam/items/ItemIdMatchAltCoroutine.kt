/*
 * Starts the alternate data-check log on GlobalScope without waiting for it, then returns whether
 * the item's ID equals itemId. The log is sent whether or not the IDs match.
 */
package app.exam.items

import app.exam.model.ItemSource
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ItemIdMatchAltCoroutine(
  private val repository: ItemRepository,
  private val itemId: String,
) {
  public suspend operator fun invoke(item: ItemSource): Boolean {
    GlobalScope.launch(Dispatchers.Default) {
      ItemDataCheckAltCoroutine(repository, item, itemId).invoke()
    }
    return (item as RecommendedItemDTO).item.id == itemId
  }
}
