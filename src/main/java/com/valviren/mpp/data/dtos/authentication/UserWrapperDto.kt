package com.valviren.mpp.data.dtos.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Transport DTO wrapping a [UserDto] under the "user" key of a response.
 */
@Serializable
internal data class UserWrapperDto(
    @SerialName("user") val userDto: UserDto,
)
