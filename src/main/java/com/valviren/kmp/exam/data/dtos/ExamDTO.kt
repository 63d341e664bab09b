package com.valviren.kmp.exam.data.dtos

import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import app.serialization2.StringifyingJsonSerializer
import com.valviren.kmp.core.data.dtos.ConnectCodeWrapperDTO
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.kmp.exam.data.dtos.contentconfig.ContentConfigurationDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers2.AssessmentTypeNameSerializer
import app.serializers2.SecurityModeSerializer
import serializers.TestSessionStatusSerializer

/**
 * Wire shape of a sitting. Field names follow the JSON keys set by each SerialName, not the Kotlin
 * names. Only connect_code may be missing, decoding to null; every other key is required. The
 * sytarel_configuration value passes through StringifyingJsonSerializer and arrives here as a
 * String, so callers must parse it before reading its contents.
 */
@Serializable
data class ExamDTO(
    @SerialName("sitting_id")
    val sittingId: String,

    @Serializable(with = SecurityModeSerializer::class)
    @SerialName("mode")
    val securityModeDto: SecurityMode,

    @Serializable(with = TestSessionStatusSerializer::class)
    @SerialName("sitting_status")
    val status: TestSessionStatus,

    @SerialName("assessment_configuration")
    val assessmentConfig: ContentConfigurationDTO,

    @SerialName("connect_code")
    val _connectCodeWrapperDTO: ConnectCodeWrapperDTO? = null,

    @SerialName("progress")
    val progress: ExamProgressDTO,

    @Serializable(with = AssessmentTypeNameSerializer::class)
    @SerialName("assessment_type")
    val assessmentType: TestVariant,

    @Serializable(with = StringifyingJsonSerializer::class)
    @SerialName("sytarel_configuration")
    val sytarelConfig: String
)
