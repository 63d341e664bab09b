/*
 * Decodes a long-reading multiple-choice test item from JSON and presents it as the domain
 * MultiChoiceLongReadingItem. SerialName keys tie the wire format to the interface's property
 * names. The template field is the only one that needs conversion: a custom serializer reads it
 * into a DTO, and the getter turns that DTO into the domain type.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceLongReadingItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

import app.mapping.dto.domain.mappers.to as toDomainModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys differ from the property names, e.g. JSON "cefr" fills languageSkill, "long_text"
 * fills readingText and "time_limit" fills timeLimit.
 */
@Serializable
class MultiChoiceLongReadingItemDto(
    @SerialName("long_text")
    override val readingText: String,
    @SerialName("mcq_q_and_a")
    override val questionDataList: List<MultiChoiceQuestionDataDto>,
    @SerialName("item_id")
    override val id: String,
    @SerialName("skill")
    override val skill: String,
    @SerialName("cefr")
    override val languageSkill: String,
    @SerialName("title")
    override val title: String,
    @Serializable(with = QuestionTemplateTypeSerializer::class)
    @SerialName("template")
    val _template: QuestionTemplateTypeDto,
    @SerialName("time_limit") override val timeLimit: Int
) : MultiChoiceLongReadingItem {
    // Maps the serialized template DTO to its domain type on each access
    override val template: QuestionTemplateType
        get() = _template.toDomainModel()
}
