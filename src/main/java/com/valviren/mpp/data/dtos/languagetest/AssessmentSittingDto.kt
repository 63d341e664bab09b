/*
 * Deserializes a sitting payload keyed in snake_case and serves it directly as the domain
 * AssessmentSitting. Configuration, sections, branching and items pass straight through as
 * overridden properties, while the identifying fields are repackaged into a SittingDefinition when
 * it is read.
 */
package com.valviren.mpp.data.dtos.languagetest

import com.valviren.mpp.data.dtos.languagetest.branching.SectionBranchConfigDto
import com.valviren.mpp.data.dtos.languagetest.sections.AssessmentSectionDto
import com.valviren.mpp.domain.languagetest.models.AssessmentSitting
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.SittingDefinition
import app.mapping.dto.domain.mappers.to
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AssessmentSittingDto(
    @SerialName("sitting_id") val sittingId: String,
    @SerialName("assessment_instance_id") val assessmentInstanceId: String,
    @SerialName("assessment_type") @Serializable(with = AssessmentTypeSerializer::class)
    val assessmentType: AssessmentTypeDto,
    @SerialName("configuration") override val configuration: SittingConfigurationDto,
    @SerialName("sections") override val sections: List<AssessmentSectionDto>,
    @SerialName("branching") override val branchList: List<SectionBranchConfigDto>,
    @SerialName("all_items") override val assessmentItemDataWrapper: AssessmentItemDataWrapperDto
) : AssessmentSitting {

    /**
     * A custom getter builds a new anonymous object on every access, so two reads are equal in
     * content but never the same instance.
     */
    override val sittingDefinition: SittingDefinition
        get() = object : SittingDefinition {
            override val sittingId: String = this@AssessmentSittingDto.sittingId
            // The domain instance id comes from the assessment_instance_id key, not from
            // sitting_id.
            override val sittingInstanceId: String = this@AssessmentSittingDto.assessmentInstanceId

            // Maps the DTO assessment type to its domain counterpart
            override val assessmentType: AssessmentType =
                this@AssessmentSittingDto.assessmentType.to<AssessmentType>()
        }
}
