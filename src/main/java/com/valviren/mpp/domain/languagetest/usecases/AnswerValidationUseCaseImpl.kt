package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.languagetest.models.answers.DragAndDropAnswer
import com.valviren.mpp.domain.languagetest.models.answers.MultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedDnDAnswer
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedMultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.DragAndDropQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository

/**
 * Written from its callers (no file implemented it): an answer is right when it names the question's answer
 * (in order, for drag and drop), and is kept with the sitting's answers.
 */
class AnswerValidationUseCaseImpl(private val answersRepository: AnswersRepository) : AnswerValidationUseCase {
    override suspend fun validateAndStoreMultiChoiceAnswer(questionData: MultiChoiceQuestionData, answer: MultiChoiceAnswer) =
        answersRepository.storeAnswer(ValidatedMultiChoiceAnswer(questionData.answerId == answer.optionId, answer))

    override suspend fun validateAndStoreDnDAnswer(questionData: DragAndDropQuestionData, answer: DragAndDropAnswer) =
        answersRepository.storeAnswer(ValidatedDnDAnswer(questionData.answerIdList == answer.optionIdList, answer))
}
