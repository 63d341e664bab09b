package com.valviren.mpp.data.dtos.languagetest.sections

import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One of the sitting's sections: its id, title and the references to its items (written from AssessmentSittingDto). */
@Serializable
internal data class AssessmentSectionDto(
    @SerialName("section_id") override val id: String,
    @SerialName("title") override val title: String,
    @SerialName("items") override val itemList: List<TemplateItemReferenceDto>
) : AssessmentSection
