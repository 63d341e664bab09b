package com.valviren.kmp.exam.data.network.requests

import app.flow.sittings.TestVariant
import app.serializers2.AssessmentTypeNameSerializer
import app.serializers2.SecurityModeSerializer
import com.valviren.kmp.core.domain.models.SecurityMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Opens a sitting of the test: its type and mode, with the connect code and journey it was started from. */
@Serializable
data class StartTestRequestBody(
    @SerialName("user_id")
    val userId: String,
    @SerialName("assessment_type")
    @Serializable(with = AssessmentTypeNameSerializer::class)
    val assessmentType: TestVariant,
    @SerialName("mode")
    @Serializable(with = SecurityModeSerializer::class)
    val securityMode: SecurityMode,
    @SerialName("connect_code")
    val connectCode: String?,
    @SerialName("pfc_journey_id")
    val journeyId: String?,
    @SerialName("metadata")
    val metadata: Map<String, String> = emptyMap()
)
