/*
 * Maps an answer-the-question exam item from JSON. The "ANSWER_THE_QUESTION" discriminator value
 * selects this class, snake_case keys map onto its properties, and the template goes through
 * TemplateTypeSerializer.
 */
package com.valviren.kmp.exam.data.dtos.items

import com.valviren.kmp.exam.data.dtos.items.tasks.ComposeTextTaskDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import itemmodels.AnswerTheQuestionItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.sytarel.TemplateTypeSerializer
import questions.DataStoreValue as ExamTask

@SerialName("ANSWER_THE_QUESTION")
@kotlinx.serialization.json.JsonClassDiscriminator(BaseItemDto.DISCRIMINATOR)
@Serializable
public data class AnswerTheQuestionItemDTO(
    @SerialName("item_id") override val id: String,
    @Serializable(with = TemplateTypeSerializer::class)
    @SerialName("template") override val template: TemplateType,
    @SerialName("time_limit") val timeLimit: Int,
    @SerialName("instruction") val instruction: String,
    @SerialName("q_and_a") val tasks: List<ComposeTextTaskDTO>
) : BaseItemDto(), AnswerTheQuestionItem {

    /**
     * Returns the first entry of tasks typed as ExamTask; first() throws NoSuchElementException
     * when the decoded q_and_a list is empty.
     */
    public fun getFirstTask(): ExamTask {
        return tasks.first()
    }

}
