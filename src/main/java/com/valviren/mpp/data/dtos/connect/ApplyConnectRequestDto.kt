/*
 * Carries a user ID, connect code and sitting ID as a JSON request body under snake_case keys; its
 * private properties are not readable from other code.
 */
package com.valviren.mpp.data.dtos.connect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApplyConnectRequestDto(
    @SerialName("user_id")
    private val userId: String,
    @SerialName("connect_code")
    private val connectCode: String,
    @SerialName("sitting_id")
    private val sittingId: String
)
