/*
 * Decodes one snake_case JSON entry straight into the domain AssessmentRetakePermission interface,
 * so no separate mapping step is needed.
 */
package com.valviren.mpp.data.dtos.talvenex

import com.valviren.mpp.domain.talvenex.models.AssessmentRetakePermission
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers2.AssessmentTypeNameSerializer
import app.flow.sittings.TestVariant

/**
 * assessment_type goes through a custom serializer to become a TestVariant, not a raw string.
 */
@Serializable
data class AssessmentRetakePermissionDto(
    @SerialName("assessment_type")
    @Serializable(with = AssessmentTypeNameSerializer::class)
    override val assessmentType: TestVariant,
    @SerialName("allowed")
    override val isRetakeAllowed: Boolean,
    @SerialName("text_header")
    override val textHeader: String,
    @SerialName("text_body")
    override val textBody: String,
) : AssessmentRetakePermission
