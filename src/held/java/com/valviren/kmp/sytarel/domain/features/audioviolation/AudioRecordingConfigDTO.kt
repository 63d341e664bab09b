/*
 * Holds audio recording settings decoded from JSON with snake_case keys and exposes them through
 * the AudioRecordingConfig interface, so callers can read the settings without depending on the
 * serialized shape.
 */
package com.valviren.kmp.sytarel.domain.features.audioviolation

import codecs.DurationSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timing.DelayBudget

/**
 * The two duration fields are decoded through DurationSerializer into DelayBudget values rather
 * than plain numbers.
 */
@Serializable
internal data class AudioRecordingConfigDTO(
    @SerialName("file_recording_enabled") override val fileRecordingEnabled: Boolean,
    @SerialName("volume_threshold") override val volumeThreshold: Float,
    @SerialName("max_recordings_to_upload") override val maxRecordingsToUpload: Int,
    @SerialName("max_recording_duration_in_seconds") @Serializable(with = DurationSerializer::class) override val maxRecordingDurationInSeconds: DelayBudget,
    @SerialName("stop_recording_delay_in_seconds") @Serializable(with = DurationSerializer::class) override val stopRecordingDelayInSeconds: DelayBudget,
    @SerialName("buffer_replay_size") override val bufferReplaySize: Int
) : AudioRecordingConfig
