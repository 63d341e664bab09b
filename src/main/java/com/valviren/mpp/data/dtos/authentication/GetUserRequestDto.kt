package com.valviren.mpp.data.dtos.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Dto that represents a request to get a user.
 *
 * @param userId the id of the user.
 */
@Serializable
internal data class GetUserRequestDto(
    @SerialName("user_id") val userId: String,
)
