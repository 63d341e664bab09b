/*
 * Holds a free-text writing task decoded from JSON, with the same question, instructions and
 * word-limit keys as the chat variant but no name.
 */
package com.valviren.kmp.exam.data.dtos.items.tasks

import com.valviren.kmp.exam.data.dtos.items.tasks.TaskDTO as ExamFlowEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import questions.DataStoreValue

/**
 * All five constructor keys are required when decoding, while a missing type falls back to
 * COMPOSE_TEXT.
 */
@Serializable
data class ComposeTextTaskDTO(
    @SerialName("question_id") override val id: String,
    @SerialName("question") val question: String,
    @SerialName("instructions") val instructions: List<String>,
    @SerialName("max_word_limit") val maxWordLimit: Int,
    @SerialName("min_word_limit") val minWordLimit: Int
) : ExamFlowEvent, DataStoreValue {
    // Serialized as an optional element, but left out of equals, hashCode and toString.
    @SerialName("type") override val type: TaskType = TaskType.COMPOSE_TEXT
}
