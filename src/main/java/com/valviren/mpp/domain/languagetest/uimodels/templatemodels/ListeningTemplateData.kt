package com.valviren.mpp.domain.languagetest.uimodels.templatemodels

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData

/** What the listening template shows (written from ListeningTemplateDataInteractorImpl, which builds it). */
data class ListeningTemplateData(
    val rubric: String,
    val questionDataList: List<MultiChoiceQuestionData>,
    val timeLimit: Int,
)
