/*
 * Reads the audio recording configuration string from the provider's store and decodes it with the
 * provider's Json into an AudioRecordingConfigDTO.
 */
package com.valviren.kmp.sytarel.domain.features.audioviolation

import app.feature.auth.AudioRecordingConfigProvider
import app.core.model.ConfigKey

internal class AudioRecordingConfigFetcher(
    private val configHolder: AudioRecordingConfigProvider
) {
    // Falls back to the default config when the stored value can't be parsed.
    suspend fun fetchConfig(): AudioRecordingConfigDTO {
        // A failed store read throws here, before the try block, so the default-config fallback
        // covers only decoding errors.
        val configString = configHolder.store.getString(ConfigKey.AUDIO_SYTAREL_CONFIG).getOrThrow()
        return try {
            configHolder.json.decodeFromString(AudioRecordingConfigDTO.serializer(), configString)
        } catch (e: Exception) {
            println("Error deserializing config for ${ConfigKey.AUDIO_SYTAREL_CONFIG.key}: ${e.message}")
            AudioRecordingConfigProvider.defaultConfig
        }
    }
}
