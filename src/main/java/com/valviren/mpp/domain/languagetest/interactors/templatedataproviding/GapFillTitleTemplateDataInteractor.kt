package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.GapFillTitleTemplateData

/** The gap-fill title template's item and its answers (written from its implementation; no file declared it). */
interface GapFillTitleTemplateDataInteractor {
    suspend fun getTemplateItem(itemId: String): GapFillTitleTemplateData
    suspend fun provideMultiChoiceAnswer(sectionId: String, questionId: String, answerId: String)
}
