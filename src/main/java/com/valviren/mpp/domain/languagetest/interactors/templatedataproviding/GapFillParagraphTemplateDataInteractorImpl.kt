/*
 * Builds the screen data for a multiple-choice gap-fill paragraph item and records a user's choice
 * for one of its gaps. getTemplateItem fetches the item through the template provider, reads the
 * sitting configuration on the Default dispatcher, and merges the two into one UI model.
 * provideMultiChoiceAnswer looks up the question by its id, passes the chosen answer to validation
 * and storage, and then logs it for analytics with a correctness flag. The class holds only its
 * injected dependencies and keeps no state between calls.
 */
package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.analytics.models.ItemTemplateType
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
import com.valviren.mpp.domain.languagetest.models.answers.MultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillParagraphItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.GapFillParagraphTemplateData
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCase
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GapFillParagraphTemplateDataInteractorImpl(
    private val answerValidationUseCase: AnswerValidationUseCase,
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val assessmentRepository: AssessmentRepository,
    private val answerLogger: AnalyticsAnswerLogger
) : GapFillParagraphTemplateDataInteractor {

    override suspend fun getTemplateItem(assessmentId: String): GapFillParagraphTemplateData {
        // The result is cast to MultiChoiceGapFillParagraphItem, so a provider result of any other
        // type throws ClassCastException here before the configuration is read.
        val gapFillParagraphData = templateDataProviderUseCase.getTemplateItem<QuestionTemplateType, MultiChoiceGapFillParagraphItem>(
            QuestionTemplateType.MultiChoiceQuestion.GapFillParagraphTemplate,
            assessmentId
        ) as MultiChoiceGapFillParagraphItem

        // The repository call runs on Dispatchers.Default, and this function suspends until the
        // configuration is returned.
        val configuration = withContext(Dispatchers.Default) {
            assessmentRepository.getSittingConfiguration()
        }

        // Every field comes from the fetched item except gaoFillIndicator, which comes from the
        // sitting configuration.
        return GapFillParagraphTemplateData(
            id = gapFillParagraphData.id,
            questionDataList = gapFillParagraphData.questionDataList,
            gapFillText = gapFillParagraphData.gapFillText,
            title = gapFillParagraphData.title,
            gaoFillIndicator = configuration.gaoFillIndicator,
            timeLimit = gapFillParagraphData.timeLimit
        )
    }

    /**
     * The question data fetched here supplies both the input to validation and the correct answer
     * id that analytics compares against.
     */
    override suspend fun provideMultiChoiceAnswer(assessmentId: String, questionId: String, answerId: String) {
        // Validate and store answer
        val paragraphTemplateData = templateDataProviderUseCase.getTemplateQuestionForId<MultiChoiceQuestionData>(
            QuestionTemplateType.MultiChoiceQuestion.GapFillParagraphTemplate,
            assessmentId,
            questionId
        )
        val answer = MultiChoiceAnswer(
            assessmentId,
            questionId,
            answerId
        )
        // Logging follows this call, so an exception thrown here means no log entry; isCorrect
        // compares the question's answerId with the chosen one, so "b" against "b" logs true and
        // "b" against "c" logs false, with the assessment id sent as the item id.
        answerValidationUseCase.validateAndStoreMultiChoiceAnswer(
            paragraphTemplateData,
            answer
        )

        // Log the answer
        answerLogger.logAnswer(
            itemId = assessmentId,
            questionId = questionId,
            itemTemplate = ItemTemplateType.GAP_FILL_PARAGRAPH,
            answerId = answerId,
            isCorrect = paragraphTemplateData.answerId == answerId
        )
    }
}
