/*
 * Decodes an order-text task whose identifier arrives under the JSON key question_id and whose
 * options come as a list, exposing it both as a task and as a drag-and-drop question.
 */
package com.valviren.kmp.exam.data.dtos.items.tasks

import com.valviren.kmp.exam.data.dtos.items.OptionDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskDTO as ExamFlowEventDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import questions.DragAndDropQuestion

@Serializable
data class OrderTextTaskDTO(
    @SerialName("question_id")
    override val id: String,
    val options: List<OptionDTO>,
) : ExamFlowEventDTO, DragAndDropQuestion {
    /**
     * Because this has a backing field, kotlinx.serialization counts it as a serialized property
     * with a default.
     */
    override val type: TaskType = TaskType.ORDER_TEXT
}
