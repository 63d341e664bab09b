/*
 * Models one exam item as JSON: a long text, an instruction, a title, multiple-choice tasks and a
 * time limit, exposed through GapFillTitleItem. The template uses a custom serializer, and the
 * other properties map to snake_case keys.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import exammodels.GapFillTitleItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sytarel.TemplateTypeSerializer

/**
 * The serial name MCQ_GAPFILL_TITLE, written under the BaseItemDto.DISCRIMINATOR key, tells this
 * type apart from other BaseItemDto subclasses.
 */
@Serializable
@SerialName("MCQ_GAPFILL_TITLE")
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
data class GapFillTitleItemDTO(
    @Serializable(TemplateTypeSerializer::class)
    override val template: TemplateType,
    @SerialName("item_id") override val id: String,
    @SerialName("instruction") val instruction: String,
    @SerialName("long_text") val longText: String,
    @SerialName("title") val title: String,
    @SerialName("q_and_a") val tasks: List<AnswerMCQTaskDTO>,
    @SerialName("time_limit") val timeLimit: Int
) : BaseItemDto(), GapFillTitleItem
