/*
 * Provides a listening item's screen data and audio data, and handles a chosen answer for one of
 * its questions. getAudioData passes the audio id to the audio use case and returns its
 * ResultWrapper unchanged. getTemplateItem fetches the item for the ListeningTemplate type and
 * keeps only its rubric, question list and time limit. provideMultiChoiceAnswer looks up the
 * question, validates and stores the answer, then logs it to analytics with whether it matched the
 * question's answerId.
 */
package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.analytics.models.ItemTemplateType
import com.valviren.mpp.domain.analytics.usecases.AnalyticsAnswerLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.answers.MultiChoiceAnswer
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceListeningItem
import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData
import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType
import com.valviren.mpp.domain.languagetest.uimodels.ListeningAudioData
import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.ListeningTemplateData
import com.valviren.mpp.domain.languagetest.usecases.AnswerValidationUseCase
import com.valviren.mpp.domain.languagetest.usecases.CreateAudioDataUseCase
import com.valviren.mpp.domain.languagetest.usecases.TemplateDataProviderUseCase

class ListeningTemplateDataInteractorImpl(
    private val answerValidationUseCase: AnswerValidationUseCase,
    private val templateDataProviderUseCase: TemplateDataProviderUseCase,
    private val answerLogger: AnalyticsAnswerLogger,
    private val createAudioDataUseCase: CreateAudioDataUseCase
) : ListeningTemplateDataInteractor {

    override suspend fun getAudioData(audioId: String): ResultWrapper<ListeningAudioData> {
        return createAudioDataUseCase.getAudioData(audioId)
    }

    override suspend fun getTemplateItem(itemId: String): ListeningTemplateData {
        // The cast throws ClassCastException if the provider returns an item that is not a
        // MultiChoiceListeningItem.
        val templateItem = templateDataProviderUseCase.getTemplateItem<QuestionTemplateType, MultiChoiceListeningItem>(
            QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate,
            itemId
        ) as MultiChoiceListeningItem
        // Arguments are positional, so their order must match the ListeningTemplateData
        // constructor: rubric, question list, then time limit.
        return ListeningTemplateData(
            templateItem.rubric,
            templateItem.questionDataList,
            templateItem.timeLimit
        )
    }

    override suspend fun provideMultiChoiceAnswer(
        sectionId: String,
        questionId: String,
        answerId: String
    ) {
        val templateQuestion = templateDataProviderUseCase.getTemplateQuestionForId<MultiChoiceQuestionData>(
            QuestionTemplateType.MultiChoiceQuestion.ListeningTemplate,
            sectionId,
            questionId
        ) as MultiChoiceQuestionData
        // Runs before logging, so an exception thrown while validating or storing skips the
        // analytics call.
        answerValidationUseCase.validateAndStoreMultiChoiceAnswer(
            templateQuestion,
            MultiChoiceAnswer(
                sectionId,
                questionId,
                answerId
            )
        )
        // Logged under the LISTENING template type; the final flag is true only when the given
        // answerId equals the question's answerId.
        answerLogger.logAnswer(
            sectionId,
            questionId,
            ItemTemplateType.LISTENING,
            answerId,
            templateQuestion.answerId == answerId
        )
    }
}
