package settings

import kotlinx.coroutines.flow.Flow

/**
 * The app's settings store: string values by key, each observed as a flow of its current value
 * (null while the key holds none).
 */
interface ConnectCodeStore {
    suspend fun remove(key: String)

    fun observe(key: String): Flow<String?>

    suspend fun put(key: String, value: String)
}
