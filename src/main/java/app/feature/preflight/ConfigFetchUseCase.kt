/*
 * Exposes the fetcher's active-code lookup as a suspend call and returns its Result unchanged.
 */
package app.feature.preflight

import app.feature.test.TestRepository
import app.continuation.CheckoutSource as FirstItemFetcher

class ConfigFetchUseCase(
    val client: FirstItemFetcher,
    val settingsStore: TestRepository
) {

    suspend fun fetchRemote(): Result<Any?> {
        return client.getActiveCode()
    }
}
