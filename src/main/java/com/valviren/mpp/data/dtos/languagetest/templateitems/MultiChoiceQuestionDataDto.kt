/*
 * Decoded multiple-choice question that also implements the domain MultiChoiceQuestionData, so it
 * serves as the domain type without a mapping step.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultiChoiceQuestionDataDto(
    @SerialName("question_id")
    override val id: String,
    override val question: String,
    override val options: List<MultiChoiceOptionItemDto>,
    @SerialName("answer_id")
    override val answerId: String,
) : QuestionDto(), MultiChoiceQuestionData
