package com.valviren.mpp.domain.score.models;

/**
 * Per-skill results for grammar, reading, listening and vocabulary, each with a CEFR level and a
 * score.
 */
public interface ScoreBreakdown {
    ScoreValues getGrammarResult();

    ScoreValues getReadingResult();

    ScoreValues getListeningResult();

    ScoreValues getVocabResult();
}
