package app.itemflow

import app.tellano.AvatarViewModel
import app.tellano.TellaNoConfigRepository

class FlowResultFetcher(private val source: AvatarViewModel) {
    /**
     * Throws ClassCastException when the source is not a TellaNoConfigRepository.
     */
    suspend fun awaitResult() = (source as TellaNoConfigRepository).fetchConfig()
}
