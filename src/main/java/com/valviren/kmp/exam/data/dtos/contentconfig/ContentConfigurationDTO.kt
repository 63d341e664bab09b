/*
 * Describes exam content settings that kotlinx.serialization decodes from JSON, with @SerialName
 * tying each snake_case key to a property; every property has a default, so any key may be
 * missing.
 */
package com.valviren.kmp.exam.data.dtos.contentconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentConfigurationDTO(
    @SerialName("gapfill_indicator")
    val _gapFillIndicator: String? = null,
    @SerialName("listening_retries")
    val _listeningRetries: Int? = null,
    @SerialName("audio_response_details")
    val _remoteAudioStorageDetails: RemoteAudioStorageDetailsDTO? = null,
    @SerialName("section_start_duration")
    val _sectionStartDuration: Int? = null,
    @SerialName("listen_and_repeat_retries")
    val _ixdeVanPlayRetries: Int? = 2,
    @SerialName("progress_step_size")
    val _coreSkillsProgressStepSize: Double? = null,
    @SerialName("recording_retries")
    val recordingRetries: Int? = null,
    // Read by the speaking flows (ExamFlowMapper, app.exam.items.SwitchingFlowCollector); the server sends none of them.
    val resourceListeningDuration: Int? = null,
    val itemCount: Int? = null,
    val itemLimit: Int? = null
)
