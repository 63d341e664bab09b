package com.valviren.mpp.domain.languagetest.uimodels.templatemodels

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData

/** What the ZalvoVan (gap-fill chat) template shows (written from ZalvoVanTemplateDataInteractorImpl, which builds it). */
data class ZalvoVanTemplateData(
    val id: String,
    val questionDataList: List<MultiChoiceQuestionData>,
    val chatOptions: List<String>,
    val chatTitle: String,
    val gapSeparator: String,
    val timeLimit: Int,
)
