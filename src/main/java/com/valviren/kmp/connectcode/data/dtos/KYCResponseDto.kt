/*
 * Maps a KYC provider response onto Kotlin properties, renaming snake_case keys to camelCase.
 */
package com.valviren.kmp.connectcode.data.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Internal, so only this module can use it; sdkToken decodes as a nested object, not a string.
 */
@Serializable
internal data class KYCResponseDto(
    val provider: String,
    @SerialName("applicant_id")
    val applicantId: String,
    @SerialName("workflow_id")
    val workflowId: String,
    @SerialName("workflow_run_id")
    val workflowRunId: String,
    @SerialName("sdk_token")
    val sdkToken: SDKTokenDto,
)
