package com.valviren.mpp.domain.languagetest.models.templateitems;

/**
 * Base contract shared by multi-choice and drag-and-drop question data.
 */
public interface Question {

    String getId();

    String getQuestion();
}
