/*
 * Holds a writing sitting's decoded properties, extending AbstractSession rather than
 * ExamProperties like the speaking and core skills classes, while exposing the same type(), id()
 * and title() mapping of assessment type, sytarel configuration and sitting id.
 */
package com.valviren.kmp.exam.data.dtos.examproperties

import com.valviren.kmp.exam.data.dtos.contentconfig.ContentConfigurationDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.base2.AbstractSession
import app.flow.sittings.TestVariant as AssessmentType

@Serializable
@SerialName("writing_properties")
data class WritingExamPropertiesDTO(
    @SerialName("sitting_id") val sittingId: String,
    @SerialName("assessment_type") val assessmentType: AssessmentType,
    @SerialName("content_config") val contentConfiguration: ContentConfigurationDTO,
    @SerialName("sytarel_config") val sytarelConfiguration: String,
) : AbstractSession() {

    override fun type(): AssessmentType {
        return assessmentType
    }

    /**
     * The sytarel configuration string serves as the id, so two sittings sharing one
     * configuration report equal ids.
     */
    override fun id(): String {
        return sytarelConfiguration
    }

    /**
     * The title is the raw sitting id; no separate title field is decoded.
     */
    override fun title(): String {
        return sittingId
    }
}
