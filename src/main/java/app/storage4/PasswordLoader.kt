/*
 * Fetches the developer-options password from remote config and returns the repository's Result as
 * it is.
 */
package app.storage4

import app.core.model.ConfigKey
import app.services.RemoteConfigRepository

class PasswordLoader(private val service: RemoteConfigRepository) {
    suspend fun loadPassword(): Result<String> {
        return service.getString(ConfigKey.DEVELOPER_OPTIONS_PASSWORD)
    }
}
