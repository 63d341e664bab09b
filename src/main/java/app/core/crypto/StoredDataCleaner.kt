package app.core.crypto

/**
 * Suspending cleanup keyed by the sitting event that triggered it.
 */
interface StoredDataCleaner {
    suspend fun clearStoredData(sittingEvent: SittingEvent): Result<Unit>
}
