/*
 * Holds one "have a chat" exam item decoded from JSON, where the class discriminator value
 * HAVE_A_CHAT selects this class and the keys item_id, time_limit and q_and_a map onto id,
 * timeLimit and tasks. The template is read and written through TemplateTypeSerializer. Equality,
 * hashing and text output are written by hand over all seven constructor properties, so two items
 * decoded from the same content compare equal.
 */
package com.valviren.kmp.exam.data.dtos.items

import chat.HaveAChatItem
import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeChatTextTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sytarel.TemplateTypeSerializer

@Serializable
@SerialName("HAVE_A_CHAT")
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
internal class HaveAChatItemDTO(
    @Serializable(with = TemplateTypeSerializer::class)
    override val template: TemplateType,
    @SerialName("item_id") override val id: String,
    @SerialName("time_limit") val timeLimit: Int,
    @SerialName("q_and_a") val tasks: List<ComposeChatTextTaskDTO>,
    val instruction: String,
    val rubric: String,
    val title: String,
) : BaseItemDto(), HaveAChatItem {
    /**
     * Each property is compared in turn. tasks uses List equality, which checks element by
     * element, so the result depends on ComposeChatTextTaskDTO's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HaveAChatItemDTO) return false

        if (template != other.template) return false
        if (id != other.id) return false
        if (timeLimit != other.timeLimit) return false
        if (tasks != other.tasks) return false
        if (instruction != other.instruction) return false
        if (rubric != other.rubric) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same seven fields as equals with the multiplier 31, so equal items always hash
        // alike; timeLimit is added as its raw Int value.
        var result = template.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + timeLimit
        result = 31 * result + tasks.hashCode()
        result = 31 * result + instruction.hashCode()
        result = 31 * result + rubric.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "HaveAChatItemDTO(template=$template, id=$id, timeLimit=$timeLimit, _tasks=$tasks, instruction=$instruction, rubric=$rubric, title=$title)"
    }
}
