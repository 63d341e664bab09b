/*
 * Forwards item lookups by id to the TaskLoader, suspending until loadTask returns.
 */
package app.fetch

import app.sytarel.continuations.TaskLoader

class ItemFetcher(val source: TaskLoader) {
  suspend fun fetchItem(itemId: String) = this.source.loadTask(itemId)
}
