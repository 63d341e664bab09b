/*
 * Logs DBG_GET_DATA_ITEM_CHECK with the item, the expected ID and the number 3, through the
 * repository's scoring cast to Analytics.
 */
package app.exam.items

import app.core.crypto.Analytics
import app.exam.model.ItemSource

class ItemDataCheckCoroutine(
  private val repository: ReorderedExamBundle,
  private val item: ItemSource,
  private val itemId: String,
) {
  public suspend operator fun invoke() {
    (repository.scoring as Analytics).logAnalytic("DBG_GET_DATA_ITEM_CHECK", RecommendedItemParams(item, itemId, 3))
  }
}
