package app.core.network

import app.core.model.ConfigKey

/** The app's remote configuration values. */
interface ConfigStore {
    suspend fun getString(key: ConfigKey<String>): Result<String>

    suspend fun getBoolean(key: ConfigKey<Boolean>): Result<Boolean>
}
