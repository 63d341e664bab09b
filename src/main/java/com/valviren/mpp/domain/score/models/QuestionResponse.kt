package com.valviren.mpp.domain.score.models

/**
 * Represents a response by the candidate to a question, and whether they are correct
 */
interface QuestionResponse {
    val questionId: String

    /**
     * A list, so one question may carry several response strings.
     */
    val response: List<String>

    val isCorrect: Boolean
}
