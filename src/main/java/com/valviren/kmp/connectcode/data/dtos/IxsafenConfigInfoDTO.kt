/*
 * Carries a workflow run id and an SDK token as serializable strings.
 */
package com.valviren.kmp.connectcode.data.dtos

import kotlinx.serialization.Serializable

@Serializable
data class IxsafenConfigInfoDTO(
    val workflowRunId: String,
    val sdkToken: String
)
