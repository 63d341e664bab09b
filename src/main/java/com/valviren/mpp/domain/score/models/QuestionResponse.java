package com.valviren.mpp.domain.score.models;

import java.util.List;

/**
 * Represents a response by the candidate to a question, and whether they are correct
 */
public interface QuestionResponse {
    String getQuestionId();

    /**
     * A list, so one question may carry several response strings.
     */
    List<String> getResponse();

    boolean isCorrect();
}
