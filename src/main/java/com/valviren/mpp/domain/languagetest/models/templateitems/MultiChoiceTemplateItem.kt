package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceTemplateItem : BaseTemplateItem {

    /**
     * Narrows the question list to multi-choice question data via a covariant return.
     */
    override val questionDataList: List<MultiChoiceQuestionData>
}
