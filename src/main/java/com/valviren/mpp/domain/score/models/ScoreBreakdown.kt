package com.valviren.mpp.domain.score.models

/**
 * Per-skill results for grammar, reading, listening and vocabulary, each with a CEFR level and a
 * score.
 */
interface ScoreBreakdown {
    val grammarResult: ScoreValues

    val readingResult: ScoreValues

    val listeningResult: ScoreValues

    val vocabResult: ScoreValues
}
