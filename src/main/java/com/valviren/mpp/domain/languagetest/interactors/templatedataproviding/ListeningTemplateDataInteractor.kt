package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.uimodels.ListeningAudioData
import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.ListeningTemplateData

/** The listening template's item, its audio and its answers (written from its implementation; no file declared it). */
interface ListeningTemplateDataInteractor {
    suspend fun getAudioData(audioId: String): ResultWrapper<ListeningAudioData>
    suspend fun getTemplateItem(itemId: String): ListeningTemplateData
    suspend fun provideMultiChoiceAnswer(sectionId: String, questionId: String, answerId: String)
}
