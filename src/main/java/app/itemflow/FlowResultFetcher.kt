package app.itemflow

import app.tellano.TellaNoRepository as AvatarViewModel
import app.tellano.CheckTellaNoEnabledCoroutine
import app.tellano.TellaNoConfigRepository

class FlowResultFetcher(private val source: AvatarViewModel) {
    /**
     * Throws ClassCastException when the source is not a TellaNoConfigRepository.
     */
    suspend fun awaitResult() = CheckTellaNoEnabledCoroutine(source as TellaNoConfigRepository)()
}
