/*
 * Serves the long-reading multiple-choice template: it loads the item, hides questions that
 * already have stored answers, and records new answers. Both methods look data up through the
 * template data provider with the LongReadingTemplate type, so the item and its questions come
 * from the same template. Answering stores the answer through the validation use case first and
 * then logs it to analytics with a correctness flag.
 */
package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.analytics.models.ItemTemplateType
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.answers.MultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceLongReadingItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.LongReadingTemplateData
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCase
import com.valviren.mpp.domain.languagetest.usecases.AnswersFilteringUseCase
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase

internal class GarnoLorDataInteractorImpl(
    private val answerValidationUseCase: AnswerValidationUseCase,
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val answersFilteringUseCase: AnswersFilteringUseCase,
    private val answerLogger: AnalyticsAnswerLogger
) : GarnoLorDataInteractor {
    override suspend fun getTemplateItem(itemId: String): LongReadingTemplateData {
        val templateItem = templateDataProviderUseCase.getTemplateItem<QuestionTemplateType, MultiChoiceLongReadingItem>(
            QuestionTemplateType.MultiChoiceQuestion.LongReadingTemplate,
            itemId
        )
        // A failed answer lookup is treated as no answers, so every question stays shown instead
        // of the call failing.
        val selectedAnswers = when (val answers = answersFilteringUseCase.getAnswersForItemId(itemId)) {
            is ResultWrapper.Error -> emptyList()
            is ResultWrapper.Success -> answers.data.map { answer -> answer.questionId }
        }
        // Keeps only the questions whose id is not among the answered question ids: for example,
        // questions q1, q2 and q3 with a stored answer for q2 give q1 and q3.
        val answeredQuestionData = templateItem.questionDataList.filter { it.id !in selectedAnswers }

        return LongReadingTemplateData(
            textContent = templateItem.readingText,
            questionDataList = answeredQuestionData,
            title = templateItem.title,
            timeLimit = templateItem.timeLimit
        )
    }

    override suspend fun provideMultiChoiceAnswer(itemId: String, questionId: String, answerId: String) {
        val templateItemQuestion = templateDataProviderUseCase.getTemplateQuestionForId<MultiChoiceQuestionData>(
            QuestionTemplateType.MultiChoiceQuestion.LongReadingTemplate,
            itemId,
            questionId
        )
        val multiChoiceAnswer = MultiChoiceAnswer(
            itemId,
            questionId,
            answerId
        )

        answerValidationUseCase.validateAndStoreMultiChoiceAnswer(
            questionData = templateItemQuestion,
            answer = multiChoiceAnswer
        )

        // Correctness is exact string equality between the question's correct answer id and the
        // chosen one. It is worked out only after the answer has been handed to storage.
        val isCorrectAnswer = templateItemQuestion.answerId == answerId
        answerLogger.logAnswer(itemId, questionId, ItemTemplateType.LONG_READING, answerId, isCorrectAnswer)
    }
}
