package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceGapFillParagraphItem : MultiChoiceTemplateItem {

    /**
     * The gap-fill text for this variant; the questions come from the parent contract.
     */
    val gapFillText: String
}
