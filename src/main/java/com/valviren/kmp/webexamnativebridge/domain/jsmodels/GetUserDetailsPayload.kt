/*
 * Serializable payload of three required strings: token, user id and email.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetUserDetailsPayload(
    val token: String,
    @SerialName("userid")
    val userId: String,
    val email: String,
)
