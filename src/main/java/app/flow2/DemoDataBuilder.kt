/*
 * Turns optional score text and sitting statuses from input into a DemoData value, and throws on
 * bad input.
 */
package app.flow2

internal class DemoDataBuilder {

    operator fun invoke(
        coreSkillsScoreText: String?,
        speakingScoreText: String?,
        speakingSittingStatus: SittingStatus?,
        writingScoreText: String?,
        writingSittingStatus: SittingStatus?,
    ): DemoData {
        // Null text yields a null score. Non-numeric text makes toInt throw NumberFormatException,
        // and a null status makes the !! below throw.
        val coreSkillsScore = coreSkillsScoreText?.toInt()

        val speakingScore = speakingScoreText?.toInt()
        val writingScore = writingScoreText?.toInt()

        return DemoData(
            coreSkillsScore = coreSkillsScore,
            speakingScore = speakingScore,
            writingScore = writingScore,
            speakingSittingStatus = speakingSittingStatus!!,
            writingSittingStatus = writingSittingStatus!!,
        )
    }
}
