/*
 * Holds a multiple-choice gap-fill question item decoded from JSON and exposes it through the
 * domain item interface, converting the template type to its domain form whenever it is read.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillTitleItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType

import app.mapping.dto.domain.mappers.DomainModelMapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MultiChoiceGapFillTitleItemDto constructor(
    @SerialName("item_id")
    override val id: String,
    override val skill: String,
    @SerialName("cefr")
    override val languageSkill: String,
    override val title: String,
    @SerialName("template")
    @Serializable(with = QuestionTemplateTypeSerializer::class)
    val _template: QuestionTemplateTypeDto,
    @SerialName("mcq_q_and_a")
    override val questionDataList: List<MultiChoiceQuestionDataDto>,
    @SerialName("long_text")
    override val longText: String,
    @SerialName("time_limit") override val timeLimit: Int
) : MultiChoiceGapFillTitleItem {
    /**
     * Not cached: each read maps _template again.
     */
    override val template: QuestionTemplateType
        get() = DomainModelMapper.map(dto = _template)
}
