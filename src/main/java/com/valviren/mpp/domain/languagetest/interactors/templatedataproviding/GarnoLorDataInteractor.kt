package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.LongReadingTemplateData

/** The long-reading (GarnoLor) template's item and its answers (written from its implementation; no file declared it). */
interface GarnoLorDataInteractor {
    suspend fun getTemplateItem(itemId: String): LongReadingTemplateData
    suspend fun provideMultiChoiceAnswer(itemId: String, questionId: String, answerId: String)
}
