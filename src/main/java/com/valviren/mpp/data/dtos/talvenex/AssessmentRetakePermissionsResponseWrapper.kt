/*
 * Holds the decoded list found under the response's results key.
 */
package com.valviren.mpp.data.dtos.talvenex

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentRetakePermissionsResponseWrapper(
    val results: List<AssessmentRetakePermissionDto>,
)
