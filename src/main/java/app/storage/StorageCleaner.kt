/*
 * Clears stored file data by passing a session-ended event to the store.
 */
package app.storage

import app.core.crypto.SessionEndedEvent
import storage.FileStore

/** 저장된 스토리지 데이터를 삭제한다. */
class StorageCleaner(private val store: FileStore) {
    suspend fun clearData() = store.clearStoredData(SessionEndedEvent.INSTANCE)
}
