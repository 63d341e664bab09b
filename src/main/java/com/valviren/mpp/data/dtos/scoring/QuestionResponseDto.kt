/*
 * Serializable QuestionResponse for one answered question: its id, whether it was correct, and the
 * response strings.
 */
package com.valviren.mpp.data.dtos.scoring

import com.valviren.mpp.domain.score.models.QuestionResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are snake_case names set with SerialName.
 */
@Serializable
data class QuestionResponseDto(
    @SerialName("question_id") override val questionId: String,
    @SerialName("is_correct") override val isCorrect: Boolean,
    @SerialName("response") override val response: List<String>
) : QuestionResponse
