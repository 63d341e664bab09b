package com.valviren.mpp.domain.languagetest.models.templateitems;

import java.util.List;

public interface DragAndDropQuestionData extends Question {

    /**
     * A list of answer ids, unlike the single answer id of multi-choice questions.
     */
    List<String> getAnswerIdList();

    List<OptionItem> getOptions();
}
