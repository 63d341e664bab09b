package com.valviren.mpp.domain.score.models

import com.valviren.mpp.domain.languagetest.models.AssessmentType

/**
 * Represents the sum of an assessment's inputs
 */
interface AssessmentPerformance {
    val userId: String

    val sittingId: String

    /**
     * Each entry pairs a question id with the given response and its correctness.
     */
    val answers: List<QuestionResponse>

    val isProctored: Boolean

    val assessmentType: AssessmentType
}
