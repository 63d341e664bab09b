/*
 * Decodes a drag-and-drop reading item from JSON into a value that is both a BaseItemDto and a
 * DragAndDropItem. When the object's BaseItemDto.DISCRIMINATOR field holds "DND_READING",
 * polymorphic decoding picks this class.
 */
package com.valviren.kmp.exam.data.dtos.items

import app.sytarel.TemplateTypeSerializer
import com.valviren.kmp.exam.data.dtos.items.tasks.OrderTextTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.DragAndDropItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The template field goes through TemplateTypeSerializer instead of the default TemplateType
 * serializer, and the tasks come from "q_and_a" as OrderTextTaskDTO entries.
 */
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@Serializable
@SerialName("DND_READING")
data class DragAndDropItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    override val template: TemplateType,

    @SerialName("item_id")
    override val id: String,

    @SerialName("title")
    val title: String,

    @SerialName("instruction")
    val instruction: String,

    @SerialName("q_and_a")
    val tasks: List<OrderTextTaskDTO>,

    @SerialName("starting_sentence")
    val startingSentence: String,

    @SerialName("time_limit")
    val timeLimit: Int

) : BaseItemDto(), DragAndDropItem
