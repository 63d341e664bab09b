/*
 * Serializable drag-and-drop question that is both a QuestionDto and the domain
 * DragAndDropQuestionData, holding its options and answer ids.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.DragAndDropQuestionData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys question_id and answer_ids fill id and answerIdList, and a missing question
 * decodes as an empty string.
 */
@Serializable
data class DragAndDropQuestionDataDto(
    @SerialName("question_id") override val id: String,
    override val question: String = "",
    override val options: List<DragAndDropOptionItemDto>,
    @SerialName("answer_ids") override val answerIdList: List<String>
) : QuestionDto(), DragAndDropQuestionData
