package com.valviren.mpp.domain.languagetest.uimodels.templatemodels

import com.valviren.mpp.domain.languagetest.models.templateitems.MultiChoiceQuestionData

/** What the gap-fill paragraph template shows (written from GapFillParagraphTemplateDataInteractorImpl, which builds it). */
data class GapFillParagraphTemplateData(
    val id: String,
    val questionDataList: List<MultiChoiceQuestionData>,
    val gapFillText: String,
    val title: String,
    val gaoFillIndicator: String,
    val timeLimit: Int,
)
