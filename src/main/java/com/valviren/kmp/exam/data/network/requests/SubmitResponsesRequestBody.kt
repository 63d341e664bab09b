/*
 * Carries one user's responses for one sitting as a serializable request body, with snake_case
 * JSON keys set through SerialName.
 */
package com.valviren.kmp.exam.data.network.requests

import com.valviren.kmp.exam.data.dtos.ResponseDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitResponsesRequestBody(
    @SerialName("user_id")
    val userId: String,
    @SerialName("sitting_id")
    val sittingId: String,
    @SerialName("response_list")
    val responses: List<ResponseDTO>
)
