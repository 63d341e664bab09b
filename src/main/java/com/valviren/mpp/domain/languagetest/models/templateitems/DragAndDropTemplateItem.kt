package com.valviren.mpp.domain.languagetest.models.templateitems

interface DragAndDropTemplateItem : BaseTemplateItem {

    /**
     * Narrows the question list to drag-and-drop question data via a covariant return.
     */
    override val questionDataList: List<DragAndDropQuestionData>
}
