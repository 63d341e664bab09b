package com.valviren.mpp.domain.languagetest.models.templateitems;

import java.util.List;

public interface MultiChoiceTemplateItem extends BaseTemplateItem {

    /**
     * Narrows the question list to multi-choice question data via a covariant return.
     */
    @Override
    List<MultiChoiceQuestionData> getQuestionDataList();
}
