package app.flow.sittings

/**
 * Exposes an overall CEFR level together with an integer English score.
 */
interface ScoreSummary {
    val cefrScore: CefrLevel

    val englishScore: Int
}
