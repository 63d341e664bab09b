/*
 * Request body holding a user id, an integer score, a security mode, a test variant and an
 * optional connect code, written under snake_case keys.
 */
package com.valviren.mpp.data.dtos.sittings

import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.flow.sittings.TestVariant
import app.serializers2.AssessmentTypeNameSerializer

/**
 * TestVariant is encoded through AssessmentTypeNameSerializer, and connectCode may be null.
 */
@kotlinx.serialization.Serializable
data class MockedScoredSittingRequestDto(
    @SerialName(value = "user_id")
    val userId: String,
    val score: Int,
    @SerialName(value = "mode")
    val securityMode: SecurityMode,
    @SerialName(value = "assessment_type_name")
    @Serializable(with = AssessmentTypeNameSerializer::class)
    val assessmentTypeName: TestVariant,
    @SerialName(value = "connect_code")
    val connectCode: String?
)
