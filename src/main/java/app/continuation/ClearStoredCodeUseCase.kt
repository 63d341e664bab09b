package app.continuation

import app.core.crypto.SessionEndedEvent
import app.feature.catalog.CacheDataStore

/**
 * Clears the connect code stored for an earlier sitting (no file declared it), as its store does
 * when a session ends.
 */
class ClearStoredCodeUseCase(
    private val cacheDataStore: CacheDataStore
) {
    suspend fun clearStoredCode(): Result<Unit?> = cacheDataStore.clearStoredData(SessionEndedEvent.INSTANCE)
}
