/*
 * Decoded core skills sitting properties, exposed through the ExamItem overrides: type() gives the
 * assessment type, id() the sytarel configuration and title() the sitting id; the content
 * configuration is kept but read by none of them.
 */
package com.valviren.kmp.exam.data.dtos.examproperties

import com.valviren.kmp.exam.data.dtos.contentconfig.ContentConfigurationDTO
import app.exam.model.ExamProperties as ExamItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.flow.sittings.TestVariant as AssessmentType

@Serializable
@SerialName("core_skills_properties")
data class CoreSkillsExamPropertiesDTO(
    @SerialName("sitting_id") val sittingId: String,
    @SerialName("assessment_type") val assessmentType: AssessmentType,
    @SerialName("content_config") val contentConfiguration: ContentConfigurationDTO,
    @SerialName("sytarel_config") val sytarelConfiguration: String,
) : ExamItem() {

    override fun type(): AssessmentType {
        return assessmentType
    }

    /**
     * id() returns the sytarel configuration string, not the sitting id.
     */
    override fun id(): String {
        return sytarelConfiguration
    }

    override fun title(): String {
        return sittingId
    }
}
