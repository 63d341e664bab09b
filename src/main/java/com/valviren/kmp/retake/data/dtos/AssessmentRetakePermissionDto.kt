package com.valviren.kmp.retake.data.dtos

import permissions.RetakePermission
import app.flow.sittings.TestVariant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers2.AssessmentTypeNameSerializer

/**
 * DTO from the API representing permission for a specific assessment type.
 */
@Serializable
data class AssessmentRetakePermissionDto(
    @Serializable(with = AssessmentTypeNameSerializer::class)
    @SerialName("assessment_type")
    override val assessmentType: TestVariant,

    @SerialName("allowed")
    override val isRetakeAllowed: Boolean,

    @SerialName("text_header")
    override val textHeader: String,

    @SerialName("text_body")
    override val textBody: String,

    @SerialName("seconds_to_retake")
    override val secondsToRetake: Int,

    ) : RetakePermission
