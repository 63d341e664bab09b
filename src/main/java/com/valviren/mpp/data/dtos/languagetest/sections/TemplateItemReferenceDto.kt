/*
 * Decodes a template item reference from the JSON keys sequence_index, item_id and template, and
 * serves it directly as the domain TemplateItemReference through property overrides, so no
 * separate conversion step is needed.
 */
package com.valviren.mpp.data.dtos.languagetest.sections

import com.valviren.mpp.data.dtos.languagetest.templateitems.QuestionTemplateTypeDto
import com.valviren.mpp.data.dtos.languagetest.templateitems.QuestionTemplateTypeSerializer
import com.valviren.mpp.domain.languagetest.models.sections.TemplateItemReference
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

import app.mapping.dto.domain.mappers.to as mapToDomainModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The underscore fields hold the raw decoded values; the domain properties below only read them.
 */
@Serializable
internal data class TemplateItemReferenceDto(
        @SerialName("sequence_index")
        val _sequence_index: Int,
        @SerialName("item_id")
        val _unique_id: String,
        @Serializable(with = QuestionTemplateTypeSerializer::class)
        @SerialName("template")
        val _template: QuestionTemplateTypeDto
) : TemplateItemReference {

    /**
     * Returns sequence_index unchanged, with no offset applied.
     */
    override val index: Int
        get() = _sequence_index

    /**
     * Returns the decoded item_id string as is.
     */
    override val templateItemId: String
        get() = _unique_id

    // Maps the serialized template type to its domain counterpart.
    override val template: QuestionTemplateType
        get() = _template.mapToDomainModel()

}
