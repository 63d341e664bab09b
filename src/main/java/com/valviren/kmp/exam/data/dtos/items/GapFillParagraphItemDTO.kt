/*
 * Models one exam item as JSON: a titled paragraph with gaps, an instruction, a list of
 * multiple-choice tasks and a time limit, exposed through GapFillParagraphItem. The template is
 * encoded by a custom serializer, and the other properties map to snake_case keys.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import exammodels.GapFillParagraphItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sytarel.TemplateTypeSerializer

/**
 * When decoding through BaseItemDto, this class is chosen when the BaseItemDto.DISCRIMINATOR key
 * holds MCQ_GAPFILL_PARAGRAPH.
 */
@Serializable
@SerialName("MCQ_GAPFILL_PARAGRAPH")
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
data class GapFillParagraphItemDTO(
    @Serializable(TemplateTypeSerializer::class) override val template: TemplateType,
    @SerialName("item_id") override val id: String,
    @SerialName("title") val title: String,
    @SerialName("gapfill_text") val paragraph: String,
    @SerialName("instruction") val instruction: String,
    @SerialName("q_and_a") val tasks: List<AnswerMCQTaskDTO>,
    @SerialName("time_limit") val timeLimit: Int
) : BaseItemDto(), GapFillParagraphItem
