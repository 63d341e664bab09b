package com.valviren.mpp.domain.languagetest.models.templateitems;

import java.util.List;

public interface MultiChoiceQuestionData extends Question {

    /**
     * A single answer id, whereas drag-and-drop questions hold a list of them.
     */
    String getAnswerId();

    List<OptionItem> getOptions();
}
