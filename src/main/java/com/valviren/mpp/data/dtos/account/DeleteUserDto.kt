/*
 * Serializable account-deletion payload that maps snake_case JSON keys to the fields; userId and
 * reason accept null, but emailAddress does not.
 */
package com.valviren.mpp.data.dtos.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserDto(
    @SerialName("email_address") val emailAddress: String,
    @SerialName("user_id") val userId: String?,
    @SerialName("reason") val reason: String?
)
