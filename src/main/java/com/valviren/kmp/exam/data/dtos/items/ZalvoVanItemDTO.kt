/*
 * Decodes the item whose BaseItemDto.DISCRIMINATOR value is "MCQ_GAPFILL_CHAT" into a value that
 * is both a BaseItemDto and a ZalvoVanItem.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import app.sytarel.TemplateTypeSerializer
import exam.ZalvoVanItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Chat lines come from "chat_list" and AnswerMCQTaskDTO tasks from "q_and_a", and the template
 * goes through TemplateTypeSerializer.
 */
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@Serializable
@SerialName("MCQ_GAPFILL_CHAT")
data class ZalvoVanItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    override val template: TemplateType,

    @SerialName("item_id")
    override val id: String,

    @SerialName("instruction")
    val instruction: String,

    @SerialName("chat_list")
    val dialogueList: List<String>,

    @SerialName("title")
    val title: String,

    @SerialName("q_and_a")
    val tasks: List<AnswerMCQTaskDTO>,

    @SerialName("time_limit")
    val timeLimit: Int

) : BaseItemDto(), ZalvoVanItem
