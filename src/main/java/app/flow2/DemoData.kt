/*
 * Holds the demo scores, each nullable, and both sitting statuses.
 */
package app.flow2

data class DemoData(
    val coreSkillsScore: Int?,
    val speakingScore: Int?,
    val writingScore: Int?,
    val speakingSittingStatus: SittingStatus,
    val writingSittingStatus: SittingStatus,
)
