package app.tellano

import app.core.model.ConfigKey
import app.core.network.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to check the remote config flag.
 *
 * A true/false value is expected from config service.
 *
 */
internal class TellaNoSkipFlagUseCase(

    private val configStore: ConfigStore
) {

    suspend fun isTellaNoSkipEnabled(): Result<Boolean> = withContext(Dispatchers.IO) {
        // A failed boolean read is rethrown by getOrThrow, so this call throws instead of
        // returning a failure result.
        Result.success(configStore.getBoolean(ConfigKey.ROOM_SCAN_SKIP_ENABLED_CONFIG).getOrThrow())
    }
}
