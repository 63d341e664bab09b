package com.valviren.mpp.domain.languagetest.uimodels.templatemodels

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData

/** What the gap-fill title template shows (written from GapFillTitleTemplateDataInteractorImpl, which builds it). */
data class GapFillTitleTemplateData(
    val longText: String,
    val itemId: String,
    val dataList: List<MultiChoiceQuestionData>,
    val gapFill: String,
    val title: String,
    val timeLimit: Int,
)
