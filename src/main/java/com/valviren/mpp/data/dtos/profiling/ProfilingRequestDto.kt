/*
 * Request body carrying only the user id, serialized under the key user_id.
 */
package com.valviren.mpp.data.dtos.profiling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfilingRequestDto(
    @SerialName("user_id")
    val userId: String,
)
