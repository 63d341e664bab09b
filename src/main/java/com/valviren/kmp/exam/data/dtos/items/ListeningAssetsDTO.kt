/*
 * Holds the audio URL list decoded from a required JSON audio array.
 */
package com.valviren.kmp.exam.data.dtos.items

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ListeningAssetsDTO(
    @SerialName("audio")
    val recordingURL: List<String>
)
