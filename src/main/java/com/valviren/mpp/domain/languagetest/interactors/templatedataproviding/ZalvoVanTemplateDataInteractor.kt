package com.valviren.mpp.domain.languagetest.interactors.templatedataproviding

import com.valviren.mpp.domain.languagetest.uimodels.templatemodels.ZalvoVanTemplateData

/** The ZalvoVan (gap-fill chat) template's item and its answers (written from its implementation; no file declared it). */
interface ZalvoVanTemplateDataInteractor {
    suspend fun getTemplateItem(sittingId: String): ZalvoVanTemplateData
    suspend fun provideMultiChoiceAnswer(sittingId: String, questionId: String, answerId: String)
}
