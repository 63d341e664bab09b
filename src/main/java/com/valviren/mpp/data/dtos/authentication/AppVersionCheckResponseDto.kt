/*
 * Deserializes the JSON field "retired" into a list of retired app version strings.
 */
package com.valviren.mpp.data.dtos.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppVersionCheckResponseDto(
    @SerialName("retired")
    val retiredVersions: List<String>
)
