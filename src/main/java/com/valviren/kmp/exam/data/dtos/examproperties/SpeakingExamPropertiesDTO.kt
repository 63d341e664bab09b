/*
 * Carries a speaking sitting's properties decoded from snake_case keys and maps them onto the
 * ExamProperties contract, imported here as SpeakingExamPropertiesHolder; each override returns
 * one stored field unchanged, so nothing is validated or computed.
 */
package com.valviren.kmp.exam.data.dtos.examproperties

import com.valviren.kmp.exam.data.dtos.contentconfig.ContentConfigurationDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.exam.model.ExamProperties as SpeakingExamPropertiesHolder
import app.flow.sittings.TestVariant as AssessmentType

@Serializable
@SerialName("speaking_properties")
data class SpeakingExamPropertiesDTO(
    @SerialName("sitting_id") val sittingId: String,
    @SerialName("assessment_type") val assessmentType: AssessmentType,
    @SerialName("content_config") val contentConfiguration: ContentConfigurationDTO,
    @SerialName("sytarel_config") val sytarelConfiguration: String,
) : SpeakingExamPropertiesHolder() {
    /**
     * Returns the decoded assessment type as is, so the variant for this sitting comes straight
     * from the assessment_type key.
     */
    override fun type(): AssessmentType {
        return assessmentType
    }

    /**
     * The identifier reported here is the sytarel configuration string; the sitting id is
     * reported through title().
     */
    override fun id(): String {
        return sytarelConfiguration
    }

    override fun title(): String {
        return sittingId
    }
}
