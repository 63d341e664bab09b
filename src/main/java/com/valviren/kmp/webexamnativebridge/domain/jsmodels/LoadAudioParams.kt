package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

/**
 * Parameters that specify an audio source, either as a URL or as inline data.
 *
 * @param url An optional URL pointing to the audio file.
 * @param data An optional string holding the audio data.
 */
@Serializable
internal data class LoadAudioParams(
    val url: String? = null,
    val data: String? = null
)
