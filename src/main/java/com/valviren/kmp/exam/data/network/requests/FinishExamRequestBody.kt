package com.valviren.kmp.exam.data.network.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Ends a sitting of the user's; the server answers with the sitting as it then stands. */
@Serializable
data class FinishExamRequestBody(
    @SerialName("user_id")
    val userId: String,
    @SerialName("sitting_id")
    val sittingId: String
)
