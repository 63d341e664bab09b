package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.GapFillParagraphTemplateData

/** The gap-fill paragraph template's item and its answers (written from its implementation; no file declared it). */
interface GapFillParagraphTemplateDataInteractor {
    suspend fun getTemplateItem(assessmentId: String): GapFillParagraphTemplateData
    suspend fun provideMultiChoiceAnswer(assessmentId: String, questionId: String, answerId: String)
}
