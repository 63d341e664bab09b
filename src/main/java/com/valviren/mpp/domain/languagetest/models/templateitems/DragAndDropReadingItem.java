package com.valviren.mpp.domain.languagetest.models.templateitems;

public interface DragAndDropReadingItem extends DragAndDropTemplateItem {

    /**
     * Adds a static text to the drag-and-drop template item contract.
     */
    String getStaticText();
}
