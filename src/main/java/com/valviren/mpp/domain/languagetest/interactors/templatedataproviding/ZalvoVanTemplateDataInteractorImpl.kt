/*
 * Builds UI data for a sitting's multiple-choice chat gap-fill item and records answers to its
 * questions. getTemplateItem combines the ZalvoVanTemplate item from the template data provider
 * with the gap marker taken from the sitting configuration. provideMultiChoiceAnswer looks a
 * question up by id, passes it and the chosen answer to the validation use case, then logs the
 * result to analytics under GAP_FILL_CHAT.
 */
package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.analytics.models.ItemTemplateType
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
import com.valviren.mpp.domain.languagetest.models.answers.MultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceZalvoVanItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.ZalvoVanTemplateData
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCase
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZalvoVanTemplateDataInteractorImpl(
    private val answerValidationUseCase: AnswerValidationUseCase,
    private val assessmentRepository: AssessmentRepository,
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val answerLogger: AnalyticsAnswerLogger
) : ZalvoVanTemplateDataInteractor {

    override suspend fun getTemplateItem(sittingId: String): ZalvoVanTemplateData {
        // The cast throws ClassCastException when the provider returns another item type for
        // ZalvoVanTemplate.
        val item =
            templateDataProviderUseCase.getTemplateItem<QuestionTemplateType, MultiChoiceZalvoVanItem>(QuestionTemplateType.MultiChoiceQuestion.ZalvoVanTemplate, sittingId) as MultiChoiceZalvoVanItem
        // The configuration is read on Dispatchers.Default; withContext suspends this call until
        // it returns, so the item fetch above always finishes first.
        val sittingConfiguration = withContext(Dispatchers.Default) {
            assessmentRepository.getSittingConfiguration()
        }
        // Each dialogue entry contributes only its text, in list order, as a chat option; the
        // question list and time limit pass through unchanged.
        return ZalvoVanTemplateData(
            id = item.id,
            questionDataList = item.questionDataList,
            chatOptions = item.dialogueList.map { it.text },
            chatTitle = item.title,
            gapSeparator = sittingConfiguration.gaoFillIndicator,
            timeLimit = item.timeLimit
        )
    }

    override suspend fun provideMultiChoiceAnswer(sittingId: String, questionId: String, answerId: String) {
        val questionData = templateDataProviderUseCase.getTemplateQuestionForId(
            QuestionTemplateType.MultiChoiceQuestion.ZalvoVanTemplate, sittingId, questionId) as MultiChoiceQuestionData
        answerValidationUseCase.validateAndStoreMultiChoiceAnswer(
            questionData = questionData,
            answer = MultiChoiceAnswer(sittingId, questionId, answerId)
        )
        // The analytics itemId field receives the sitting id, and correctness is plain string
        // equality between the stored answer id and the chosen one.
        answerLogger.logAnswer(
            itemId = sittingId,
            questionId = questionId,
            itemTemplate = ItemTemplateType.GAP_FILL_CHAT,
            answerId = answerId,
            isCorrect = questionData.answerId == answerId
        )
    }
}
