/*
 * Logs the debug analytic DBG_GET_DATA_ITEM_CHECK with the item, the expected ID and the number 4,
 * through the repository's analytics.
 */
package app.exam.items

import app.core.crypto.Analytics
import app.exam.model.ItemSource

class ItemDataCheckAltCoroutine(
  private val repository: ItemRepository,
  private val item: ItemSource,
  private val itemId: String,
) {
  public suspend operator fun invoke() {
    (repository.analytics as Analytics).logAnalytic("DBG_GET_DATA_ITEM_CHECK", RecommendedItemParams(item, itemId, 4))
  }
}
