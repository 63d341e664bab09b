/*
 * Asks the CheckoutSource for its active code and keeps only the code string, while a failed
 * Result passes through unchanged.
 */
package app.feature.support

import app.continuation.CheckoutSource

internal class ConnectInfoFetcher(
    private val connectInfoSource: CheckoutSource
) {
    suspend fun fetchConnectInfo(): Result<String> {
        val result = connectInfoSource.getActiveCode()
        return result.map { it.code }
    }
}
