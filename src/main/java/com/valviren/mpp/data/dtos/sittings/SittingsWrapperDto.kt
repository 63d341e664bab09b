/*
 * Deserializes a JSON object whose "results" array holds the sitting entries into sittingsList.
 */
package com.valviren.mpp.data.dtos.sittings

import com.valviren.kmp.core.data.dtos.SittingDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SittingsWrapperDto(
    @SerialName("results")
    val sittingsList: List<SittingDto>
)
