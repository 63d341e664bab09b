package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.languagetest.models.answers.DragAndDropAnswer
import com.valviren.mpp.domain.languagetest.models.answers.MultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.DragAndDropQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData

/** Checks a given answer against its question and stores it with the sitting's answers. */
interface AnswerValidationUseCase {
    suspend fun validateAndStoreMultiChoiceAnswer(questionData: MultiChoiceQuestionData, answer: MultiChoiceAnswer)
    suspend fun validateAndStoreDnDAnswer(questionData: DragAndDropQuestionData, answer: DragAndDropAnswer)
}
