package app.services

import android.util.Log
import app.core.model.ConfigKey
import app.core.model.CrashReportingProvider
import app.core.network.ConfigStore
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import configsettings.ConfigSettings
import configsettings.toConfigBoolean
import installations.Installations
import installations.InstallationsApi
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigComponent
import remoteconfig.SettingsCallable

/**
 * Reads feature flags from remote config, returning each key's default when no remote value exists
 * or the lookup fails.
 */
class RemoteConfigRepository(val logger: CrashReportingProvider) : ConfigStore {

    val remoteConfig: RemoteConfig

    init {
        val settingsBuilder = ConfigSettings()
        if (31200L < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. 31200 is an invalid argument"
            )
        }
        // Remote values are fetched at most once every 31200 seconds, which is 8 hours 40 minutes.
        settingsBuilder.minimumFetchIntervalInSeconds = 31200L
        val remoteConfigSettings = ConfigSettings(settingsBuilder)

        val remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).get("firebase")

        // Failures in the token request or settings call are only logged, so construction still
        // continues.
        try {
            (FirebaseApp.getInstance().get(InstallationsApi::class.java) as Installations)
                .getToken(true)
                .addOnCompleteListener(TaskCompleteListener(this, 0))

            Tasks.call(remoteConfig.executor, SettingsCallable(remoteConfig, remoteConfigSettings, 0))
        } catch (e: Exception) {
            Log.d("RemoteConfig", "Error setting remote config settings")
            logger.logFatalEvent(e)
        }

        // Assigned before the first fetch so the field is set even if fetchAndActivate throws.
        this.remoteConfig = remoteConfig

        try {
            remoteConfig.fetchAndActivate()
        } catch (e: Exception) {
            Log.d("RemoteConfig", "Error fetching remote config")
            logger.logFatalEvent(e)
        }
    }

    override suspend fun getBoolean(key: ConfigKey<Boolean>): Boolean =
        fetchValueWithTimeout(key)
            .map { r ->
                if (r.source != 0) {
                    r.value.asBoolean()
                } else {
                    key.defaultValue.toConfigBoolean()
                }
            }
            .getOrElse { key.defaultValue.toConfigBoolean() }

    override suspend fun getString(key: ConfigKey<String>): String =
        fetchValueWithTimeout(key)
            .map { r ->
                if (r.source != 0) {
                    r.value.asString()
                } else {
                    key.defaultValue.toString()
                }
            }
            .getOrElse {
                Log.d("RemoteConfig", "Error getting remote config for type: $key")
                key.defaultValue.toString()
            }

    suspend fun <T> fetchValueWithTimeout(key: ConfigKey<T>): Result<FetchedConfigValue> {
        return try {
            val configValue = remoteConfig.parameterHandler.getValue(key.key)

            val c = FetchedConfigValue(configValue, configValue.source)
            // With source 2 the current value is returned at once and the refresh runs without
            // waiting.
            if (configValue.source == 2) {
                remoteConfig.fetchAndActivate()

                Result.success(c)
            } else {
                // Otherwise the caller waits up to 10 seconds for a refresh, but still gets the
                // value read before it.
                withTimeout(10_000) {
                    remoteConfig.fetchAndActivate().await()
                }

                Result.success(c)
            }
        } catch (e: Exception) {
            val message = "Error getting remote config for type: $key"

            Log.d("RemoteConfig", message)

            // Only the message is logged and returned, so the cause's stack trace is lost here.
            logger.logFatalEvent(Throwable(message))

            Result.failure(Exception(message))
        }
    }

    private companion object
}
