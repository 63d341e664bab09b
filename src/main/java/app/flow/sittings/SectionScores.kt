package app.flow.sittings

/**
 * Each score is a nullable Int, so null can stand for a section with no score. The members are the
 * sections that the score breakdown the server sends carries.
 */
interface SectionScores {
    val grammarScore: Int?

    val vocabScore: Int?

    val readingScore: Int?

    val listeningScore: Int?

    val pronunciationScore: Int?

    val fluencyScore: Int?

    val communicationScore: Int?

    val languageScore: Int?

    val organisationScore: Int?
}
