package com.valviren.mpp.domain.languagetest.models.templateitems;

public interface MultiChoiceLongReadingItem extends MultiChoiceTemplateItem {

    /**
     * Reading text for this variant; the questions are inherited as multi-choice data.
     */
    String getReadingText();
}
