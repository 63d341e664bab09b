package app.flow.sittings

/**
 * Exposes an overall CEFR level together with an integer English score.
 */
interface ScoreSummary {
    val cefrScore: CefrLevel

    val englishScore: Int

    /** The score's breakdown by section, and its CEFR level's extended description (the report detail reads both). */
    val breakdown: SectionScores?

    val cefrDescription: String?
}
