/*
 * Turns a sitting's drag-and-drop reading item into UI data for one paragraph question, and
 * records answers to that question. Reading goes through the template data provider with the
 * DragAndDropReadingTemplate type. Answering looks the question up again by id, passes it and the
 * answer to the validation use case, then logs the answer to analytics. Only the first entry of
 * the item's question list is shown.
 */
package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.analytics.models.ItemTemplateType
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
import com.valviren.mpp.domain.languagetest.models.answers.DragAndDropAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.DragAndDropQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.DragAndDropReadingItem
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.SolneZoTemplateData
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCase
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase

class SolneZoTemplateDataInteractorImpl(
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val answerValidationUseCase: AnswerValidationUseCase,
    private val answerLogger: AnalyticsAnswerLogger
) : SolneZoTemplateDataInteractor {

    override suspend fun getTemplateItem(sittingId: String): SolneZoTemplateData {
        val item =
            templateDataProviderUseCase.getTemplateItem(QuestionTemplateType.DragAndDropQuestion.DragAndDropReadingTemplate, sittingId) as DragAndDropReadingItem
        // first() throws NoSuchElementException when the item has no questions; this id is the one
        // the UI later passes back to provideDragAndDropAnswer.
        val questionId = item.questionDataList.first().id
        return SolneZoTemplateData(
            paragraphTitle = item.title,
            paragraphText = item.staticText,
            options = item.questionDataList.first().options,
            questionId = questionId
        )
    }

    override suspend fun provideDragAndDropAnswer(sittingId: String, questionId: String, answerIds: List<String>) {
        val questionData = templateDataProviderUseCase.getTemplateQuestionForId(
            QuestionTemplateType.DragAndDropQuestion.DragAndDropReadingTemplate, sittingId, questionId) as DragAndDropQuestionData
        // Validation runs before logging, so if it throws, nothing is logged.
        answerValidationUseCase.validateAndStoreDnDAnswer(
            questionData = questionData,
            answer = DragAndDropAnswer(sittingId = sittingId, questionId = questionId, answerIds = answerIds)
        )
        // Correctness compares the two lists element by element in order, so answer ids [x, y]
        // against an expected [y, x] log as incorrect; the answer string is the list's toString
        // form, such as "[x, y]".
        answerLogger.logAnswer(
            sittingId = sittingId,
            questionId = questionId,
            questionType = ItemTemplateType.DRAG_AND_DROP_READING,
            answer = answerIds.toString(),
            correct = questionData.answerIdList == answerIds
        )
    }

}
