package app.flow.sittings;

/**
 * Each getter returns a boxed Integer, so null can stand for a section with no score.
 */
public interface SectionScores {
    Integer getCoherenceScore();

    Integer getFluencyScore();

    Integer getGrammarScore();

    Integer getListeningScore();

    Integer getPronunciationScore();

    Integer getReadingScore();

    Integer getSpeakingScore();

    Integer getVocabularyScore();

    Integer getWritingScore();
}
