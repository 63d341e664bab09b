/*
 * Reads the current pending link and clears it from the store when it is non-null, so a link is
 * consumed once.
 */
package app.deeplink3

import app.deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class PendingLinkConsumer(val store: PendingLinkStore) {
    suspend fun awaitPendingLink(): DeepLinkRequest? {
        val value = store.pendingLink.asStateFlow().first()
        if (value != null) store.pendingLink.value = null
        return value
    }
}
