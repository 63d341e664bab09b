package com.valviren.mpp.domain.score.models;

import com.valviren.mpp.domain.languagetest.models.AssessmentType;

import java.util.List;

/**
 * Represents the sum of an assessment's inputs
 */
public interface AssessmentPerformance {
    String getUserId();

    String getSittingId();

    /**
     * Each entry pairs a question id with the given response and its correctness.
     */
    List<QuestionResponse> getAnswers();

    boolean isProctored();

    AssessmentType getAssessmentType();
}
