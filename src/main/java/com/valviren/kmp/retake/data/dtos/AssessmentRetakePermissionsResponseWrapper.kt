package com.valviren.kmp.retake.data.dtos

import kotlinx.serialization.Serializable

/**
 * Wrapper to handle the envelope structure of the Retake Permissions API response.
 */
@Serializable
data class AssessmentRetakePermissionsResponseWrapper(
    val results: List<AssessmentRetakePermissionDto>
)
