package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceTemplateItem : BaseTemplateItem {

    /** The seconds the item's template gives (the item's "time_limit"). */
    val timeLimit: Int

    /**
     * Narrows the question list to multi-choice question data via a covariant return.
     */
    override val questionDataList: List<MultiChoiceQuestionData>
}
