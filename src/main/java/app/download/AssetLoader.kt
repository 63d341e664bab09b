package app.download

import app.core.network.TestEndReason

/**
 * Source of assets; loadWith passes the end reason of the test.
 */
interface AssetLoader {
    suspend fun load()

    suspend fun loadWith(reason: TestEndReason)
}
