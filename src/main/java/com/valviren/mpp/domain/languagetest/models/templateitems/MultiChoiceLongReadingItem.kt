package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceLongReadingItem : MultiChoiceTemplateItem {

    /**
     * Reading text for this variant; the questions are inherited as multi-choice data.
     */
    val readingText: String
}
