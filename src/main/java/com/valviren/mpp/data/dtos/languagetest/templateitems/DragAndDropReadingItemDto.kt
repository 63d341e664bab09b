/*
 * Decodes a drag-and-drop reading item from JSON and maps wire keys such as "starting_sentence",
 * "dnd_q_and_a", "item_id" and "cefr" onto the domain interface's properties. The template is
 * decoded by a custom serializer into a DTO type and exposed in its domain form through a mapper.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.DragAndDropReadingItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

import app.mapping.dto.domain.mappers.to as mapModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only _template lacks an override; the domain-facing template property is derived from it.
 */
@Serializable
class DragAndDropReadingItemDto(
    @SerialName("starting_sentence") override val staticText: String,
    @SerialName("dnd_q_and_a") override val questionDataList: List<DragAndDropQuestionDataDto>,
    @SerialName("item_id") override val id: String,
    override val skill: String,
    @SerialName("cefr") override val languageSkill: String,
    override val title: String,
    @SerialName("template") @Serializable(with = QuestionTemplateTypeSerializer::class) val _template: QuestionTemplateTypeDto
) : DragAndDropReadingItem {

    // Mapped from the serialized DTO to the domain model on every access.
    override val template: QuestionTemplateType
        get() = _template.mapModel<QuestionTemplateType>()
}
