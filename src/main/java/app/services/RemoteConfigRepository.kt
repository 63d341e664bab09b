/*
 * Reads typed settings from Firebase Remote Config. init sets a minimum fetch interval, forces an
 * installation token refresh and starts a fetch-and-activate without waiting for it. getBoolean
 * and getString read through fetchValueWithTimeout and wrap either the value or the key's default
 * in Result.success.
 */
package app.services

import android.util.Log
import app.core.model.ConfigKey
import app.core.model.CrashReportingProvider
import app.core.network.ConfigStore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import configsettings.toConfigBoolean
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await

class RemoteConfigRepository(val logger: CrashReportingProvider) : ConfigStore {

    val remoteConfig: FirebaseRemoteConfig

    init {
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        if (31200L < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. 31200 is an invalid argument"
            )
        }
        // 31200 seconds is 8 hours 40 minutes.
        settingsBuilder.setMinimumFetchIntervalInSeconds(31200L)
        val remoteConfigSettings = settingsBuilder.build()

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        try {
            // Only exceptions thrown synchronously by these calls are caught. Construction then
            // goes on without the settings applied.
            FirebaseInstallations.getInstance()
                .getToken(true)
                .addOnCompleteListener(InstallationTokenListener(this))

            remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        } catch (e: Exception) {
            Log.d("RemoteConfig", "Error setting remote config settings")
            logger.logFatalEvent(e)
        }

        // Assigned after the try, so the property is set even when setup fails.
        this.remoteConfig = remoteConfig

        try {
            // The returned task is not awaited, so init does not block on the network.
            remoteConfig.fetchAndActivate()
        } catch (e: Exception) {
            Log.d("RemoteConfig", "Error fetching remote config")
            logger.logFatalEvent(e)
        }
    }

    override suspend fun getBoolean(key: ConfigKey<Boolean>): Result<Boolean> = Result.success(
        fetchValueWithTimeout(key)
            .map { r ->
                if (r.source != 0) {
                    r.value.asBoolean()
                } else {
                    key.defaultValue.toConfigBoolean()
                }
            }
            .getOrElse { key.defaultValue.toConfigBoolean() })

    override suspend fun getString(key: ConfigKey<String>): Result<String> = Result.success(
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
            })

    suspend fun <T> fetchValueWithTimeout(key: ConfigKey<T>): Result<FetchedConfigValue> {
        return try {
            // The value is read before any fetch in this call, so it reflects what was already
            // active. A fetch started here only affects later reads.
            val configValue = remoteConfig.getValue(key.key)

            val c = FetchedConfigValue(configValue, configValue.source)
            // With source 2 the fetch is fired and not awaited. Otherwise the call waits up to
            // 10,000 ms, and a timeout throws, which the catch turns into a failure.
            if (configValue.source == 2) {
                remoteConfig.fetchAndActivate()

                Result.success(c)
            } else {
                withTimeout(10_000) {
                    remoteConfig.fetchAndActivate().await()
                }

                Result.success(c)
            }
        } catch (e: Exception) {
            val message = "Error getting remote config for type: $key"

            Log.d("RemoteConfig", message)

            // A new Throwable carrying only the message is logged, so the original exception's
            // stack is not reported.
            logger.logFatalEvent(Throwable(message))

            Result.failure(Exception(message))
        }
    }

    private companion object
}
