/*
 * Holds a visual guided-task item decoded from JSON, with the same fields as the textual variant,
 * and exposes only the first question-and-answer entry.
 */
package com.valviren.kmp.exam.data.dtos.items

import app.sytarel.TemplateTypeSerializer
import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.markers.NetworkMarker
import questions.RecordAudioQuestion as RecordAudioTask

/**
 * Only the discriminator value GUIDED_TASK_VISUAL separates this class from the textual item when
 * decoding a BaseItemDto.
 */
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@SerialName(value = "GUIDED_TASK_VISUAL")
@Serializable
data class GuidedTaskVisualItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    @SerialName(value = "template")
    override val template: TemplateType,
    @SerialName(value = "item_id")
    override val id: String,
    @SerialName(value = "time_limit")
    val timeLimit: Int,
    @SerialName(value = "assets")
    val assetsDTO: GuidedTaskItemAssetsDTO,
    @SerialName(value = "instruction")
    val instruction: String,
    @SerialName(value = "q_and_a")
    private val _tasks: List<RecordAudioTaskDTO>
) : BaseItemDto(), NetworkMarker {
    /**
     * Throws NoSuchElementException when q_and_a arrived empty, because first() has no fallback
     * value.
     */
    val firstTask: RecordAudioTask
        get() = _tasks.first()
}
