package app.flow.sittings;

/**
 * Exposes an overall CEFR level together with an integer English score.
 */
public interface ScoreSummary {
    CefrLevel getCefrScore();

    int getEnglishScore();
}
