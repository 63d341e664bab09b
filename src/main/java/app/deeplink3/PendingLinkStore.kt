package app.deeplink3

import app.deeplink.DeepLinkRequest
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps a deep link that arrived before the app could route it, such as the installation link,
 * until [PendingLinkConsumer] takes it.
 */
class PendingLinkStore {
    val pendingLink = MutableStateFlow<DeepLinkRequest?>(null)
}
