package com.valviren.mpp.domain.languagetest.models.templateitems;

public interface MultiChoiceGapFillTitleItem extends MultiChoiceTemplateItem {

    /**
     * Long text for the title gap-fill variant; the questions come from the parent contract.
     */
    String getLongText();
}
