package com.valviren.mpp.domain.languagetest.models.templateitems;

public interface MultiChoiceGapFillParagraphItem extends MultiChoiceTemplateItem {

    /**
     * The gap-fill text for this variant; the questions come from the parent contract.
     */
    String getGapFillText();
}
