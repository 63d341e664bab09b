package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceGapFillTitleItem : MultiChoiceTemplateItem {

    /**
     * Long text for the title gap-fill variant; the questions come from the parent contract.
     */
    val longText: String
}
