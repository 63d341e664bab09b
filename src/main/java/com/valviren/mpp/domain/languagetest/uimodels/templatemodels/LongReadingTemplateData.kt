package com.valviren.mpp.domain.languagetest.uimodels.templatemodels

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData

/** What the long-reading (GarnoLor) template shows (written from GarnoLorDataInteractorImpl, which builds it). */
data class LongReadingTemplateData(
    val textContent: String,
    val questionDataList: List<MultiChoiceQuestionData>,
    val title: String,
    val timeLimit: Int,
)
