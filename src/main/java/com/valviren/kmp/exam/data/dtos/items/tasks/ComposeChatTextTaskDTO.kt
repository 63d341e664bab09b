/*
 * Holds a chat-text writing task decoded from JSON, mapping snake_case keys such as question_id
 * and max_word_limit onto Kotlin properties.
 */
package com.valviren.kmp.exam.data.dtos.items.tasks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import questions.FragmentObserver

/**
 * Every constructor property lacks a default, so decoding fails when any key, including name, is
 * absent.
 */
@Serializable
internal data class ComposeChatTextTaskDTO(
    @SerialName("question_id") override val id: String,
    @SerialName("question") val question: String,
    @SerialName("instructions") val instructions: List<String>,
    @SerialName("max_word_limit") val maxWordLimit: Int,
    @SerialName("min_word_limit") val minWordLimit: Int,
    @SerialName("name") val name: String
) : FragmentObserver {
    // Fixed type without a backing field, so it is not serialized.
    override val type: TaskType
        get() = TaskType.COMPOSE_CHAT_TEXT
}
