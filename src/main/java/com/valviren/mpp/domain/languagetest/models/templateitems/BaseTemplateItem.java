package com.valviren.mpp.domain.languagetest.models.templateitems;

import java.util.List;

public interface BaseTemplateItem {

    String getId();

    String getTitle();

    String getLanguageSkill();

    String getSkill();

    /**
     * Declared to throw Throwable, so callers must catch or propagate any exception.
     */
    QuestionTemplateType getTemplate() throws Throwable;

    List<? extends Question> getQuestionDataList();
}
