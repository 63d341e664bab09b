/*
 * Holds a textual guided-task item decoded from JSON, mapping snake_case keys onto properties and
 * exposing only the first question-and-answer entry.
 */
package com.valviren.kmp.exam.data.dtos.items

import app.sytarel.TemplateTypeSerializer
import com.valviren.kmp.exam.data.dtos.items.tasks.RecordAudioTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.markers.MediaMarker
import questions.RecordAudioQuestion as RecordAudioTask

/**
 * In polymorphic BaseItemDto decoding, a discriminator value of GUIDED_TASK_TEXTUAL selects this
 * class; the discriminator key comes from BaseItemDto.
 */
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@SerialName(value = "GUIDED_TASK_TEXTUAL")
@Serializable
data class GuidedTaskTextualItemDTO(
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
) : BaseItemDto(), MediaMarker {
    /**
     * Recomputed on each access; an empty q_and_a list makes first() throw NoSuchElementException
     * instead of returning null.
     */
    val firstTask: RecordAudioTask
        get() = _tasks.first()
}
