/*
 * Deserializes a multiple-choice gap-fill paragraph item from JSON and presents it as the domain
 * item, converting the serialized template into the domain template type when it is read.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillParagraphItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import app.mapping.dto.domain.mappers.to as mapToDomainModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys follow the SerialName values, while skill and title use their property names; template
 * is read through a custom serializer.
 */
@Serializable
internal class MultiChoiceGapFillParagraphItemDto(

    @SerialName("gapfill_text")
    override val gapFillText: String,

    @SerialName("mcq_q_and_a")
    override val questionDataList: List<MultiChoiceQuestionDataDto>,

    @SerialName("item_id")
    override val id: String,

    override val skill: String,

    @SerialName("cefr")
    override val languageSkill: String,

    override val title: String,

    @SerialName("template")
    @Serializable(with = QuestionTemplateTypeSerializer::class)
    val _template: QuestionTemplateTypeDto,
    @SerialName("time_limit") override val timeLimit: Int
) : MultiChoiceGapFillParagraphItem {

    /**
     * Computed on every access by mapping the stored template DTO, so no domain copy is stored.
     */
    override val template: QuestionTemplateType
        get() = _template.mapToDomainModel()

}
