/*
 * Holds a dictation item's audio recording URLs, read from JSON "audio".
 */
package com.valviren.kmp.exam.data.dtos.items

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DictationAssetsDTO(
    @SerialName("audio")
    val recordingURL: List<String>
)
