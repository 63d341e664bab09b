package com.valviren.kmp.exam.data.dtos.items.tasks

import com.valviren.kmp.exam.data.dtos.items.OptionDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import questions.GapFillQuestion
import com.valviren.kmp.exam.data.dtos.items.tasks.TaskDTO as ExamFlowEvent

/**
 * JSON keys map to snake_case; "question_id" fills the interface id, and decoding fails if any of
 * the three fields is missing.
 */
@Serializable
data class AnswerMCQTaskDTO(
    @SerialName("question_id") override val id: String,
    @SerialName("question") val question: String,
    @SerialName("options") val options: List<OptionDTO>
) : ExamFlowEvent, GapFillQuestion {
    // Serialized as an optional element, but left out of equals, hashCode and toString.
    @SerialName("type") override val type: TaskType = TaskType.SOLVE_MCQ
}
