/*
 * Builds the screen data for a gap-fill title item and handles a chosen answer for one of its
 * questions. getTemplateItem combines the item fetched by template type and id with one flag read
 * from the sitting configuration. provideMultiChoiceAnswer looks up the question by section and
 * question id, hands it with the answer to the validation use case to check and store, then logs
 * the answer to analytics with whether it matched. The two methods share no state of their own;
 * each call goes straight to the injected collaborators.
 */
package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.analytics.models.ItemTemplateType
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
import com.valviren.mpp.domain.languagetest.models.answers.MultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceGapFillTitleItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.GapFillTitleTemplateData
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCase
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GapFillTitleTemplateDataInteractorImpl(
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val answerValidationUseCase: AnswerValidationUseCase,
    private val assessmentRepository: AssessmentRepository,
    private val answerLogger: AnalyticsAnswerLogger
) : GapFillTitleTemplateDataInteractor {

    override suspend fun getTemplateItem(itemId: String): GapFillTitleTemplateData {

        // The item is requested for the GapFillTitleTemplate type, and the cast throws
        // ClassCastException if the provider returns any other item type.
        val templateItem =
            templateDataProviderUseCase.getTemplateItem<QuestionTemplateType, MultiChoiceGapFillTitleItem>(
                QuestionTemplateType.MultiChoiceQuestion.GapFillTitleTemplate,
                itemId
            ) as MultiChoiceGapFillTitleItem
        // The configuration read runs on Dispatchers.Default and suspends the caller until it
        // returns; only its gaoFillIndicator is used below.
        val configuration = withContext(Dispatchers.Default) {
            assessmentRepository.getSittingConfiguration()
        }
        return GapFillTitleTemplateData(
            longText = templateItem.longText,
            itemId = templateItem.id,
            dataList = templateItem.questionDataList,
            gapFill = configuration.gaoFillIndicator,
            title = templateItem.title,
            timeLimit = templateItem.timeLimit
        )
    }

    override suspend fun provideMultiChoiceAnswer(
        sectionId: String,
        questionId: String,
        answerId: String
    ) {
        // The question is looked up under the same template type as the item, so section and
        // question ids from another template may not resolve here.
        val templateQuestion = templateDataProviderUseCase.getTemplateQuestionForId(
            QuestionTemplateType.MultiChoiceQuestion.GapFillTitleTemplate,
            sectionId,
            questionId
        ) as MultiChoiceQuestionData
        // Validation and storage come before logging, so an exception thrown here leaves the
        // answer unlogged.
        answerValidationUseCase.validateAndStoreMultiChoiceAnswer(
            templateQuestion,
            MultiChoiceAnswer(
                sectionId,
                questionId,
                answerId
            )
        )
        // The last argument is true only when the chosen answerId equals the question's answerId,
        // e.g. choosing "b" on a question keyed "b" logs true and choosing "c" logs false.
        answerLogger.logAnswer(
            sectionId,
            questionId,
            ItemTemplateType.GAP_FILL_TITLE,
            answerId,
            templateQuestion.answerId == answerId
        )
    }
}
