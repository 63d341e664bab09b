/*
 * Describes the JSON shape of a long reading item: a title and long text followed by a list of
 * multiple-choice tasks, with the time limit exposed through TimeLimitedAssessmentItem.
 */
package com.valviren.kmp.exam.data.dtos.items

import assessment.TimeLimitedAssessmentItem
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sytarel.TemplateTypeSerializer

/**
 * The discriminator key comes from BaseItemDto, and the value MCQ_TRIPLE_LONG_READING selects this
 * subclass when polymorphic JSON is decoded.
 */
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@Serializable
@SerialName("MCQ_TRIPLE_LONG_READING")
internal data class LongReadingItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    @SerialName("template")
    override val template: TemplateType,
    @SerialName("item_id")
    override val id: String,
    @SerialName("long_text")
    val longText: String,
    @SerialName("title")
    val title: String,
    @SerialName("q_and_a")
    val tasks: List<AnswerMCQTaskDTO>,
    @SerialName("time_limit")
    val timeLimit: Int,
) : BaseItemDto(), TimeLimitedAssessmentItem
