package com.valviren.mpp.domain.languagetest.models.templateitems

interface DragAndDropReadingItem : DragAndDropTemplateItem {

    /**
     * Adds a static text to the drag-and-drop template item contract.
     */
    val staticText: String
}
