/*
 * Decodes a multiple-choice listening test item from serialized data and exposes it through the
 * domain MultiChoiceListeningItem interface. Serialized keys map directly onto the interface
 * properties, while the template value stays in its DTO form and becomes the domain type only when
 * read.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceListeningItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

import app.mapping.dto.domain.mappers.to as convert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "cefr" key fills languageSkill. The template getter has no backing field, so every read of
 * template runs the conversion again.
 */
@Serializable
class MultiChoiceListeningItemDto(
    @SerialName("audio_file_location") override val audioFileLocation: String,
    @SerialName("audio_file") override val audioFileName: String,
    @SerialName("rubric") override val rubric: String,
    @SerialName("mcq_q_and_a") override val questionDataList: List<MultiChoiceQuestionDataDto>,
    @SerialName("item_id") override val id: String,
    @SerialName("skill") override val skill: String,
    @SerialName("cefr") override val languageSkill: String,
    @SerialName("title") override val title: String,
    @SerialName("template")
    @Serializable(with = QuestionTemplateTypeSerializer::class)
    val _template: QuestionTemplateTypeDto,
    @SerialName("time_limit") override val timeLimit: Int
) : MultiChoiceListeningItem {
    // Maps the serialized template DTO to its domain type
    override val template: QuestionTemplateType
        get() = _template.convert()
}
