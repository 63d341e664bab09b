/*
 * Fetches the active code from the repository and wraps a success in ConnectInfo; a failure Result
 * passes through unchanged.
 */
package app.storage5

import app.continuation.CheckoutSource

internal class StoredDataFetcher(
    val connectCodeRepository: CheckoutSource
) {

    suspend fun fetch(): Result<ConnectInfo> {
        return connectCodeRepository.getActiveCode().map { connectInfo ->
            ConnectInfo(connectInfo)
        }
    }
}
