package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters for playing previously loaded audio, identified by its token.
 *
 * @param resourceToken A String token identifying the loaded audio resource to be played.
 * @param onProgressCallback The name of the JavaScript function to call on playback progress.
 * @param onPlayFinishedCallback The name of the JavaScript function to call when playback finishes.
 */
@Serializable
internal data class PlayAudioParams(
    @SerialName("token") val resourceToken: String,
    val onProgressCallback: String,
    val onPlayFinishedCallback: String
)
