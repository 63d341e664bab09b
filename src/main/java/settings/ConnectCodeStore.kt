package settings

import kotlinx.coroutines.flow.Flow

/** The app's key-value store of strings: [app.flow.filter.SettingsRepository] over the settings DataStore. */
interface ConnectCodeStore {
    suspend fun put(key: String, value: String)

    suspend fun remove(key: String)

    fun observe(key: String): Flow<String?>
}
