package app.exam.model2

/**
 * Pairs a required sitting id with celebration details that may be null.
 */
data class ExamCelebrationData(
    val details: CelebrationDetails?,
    val sittingId: String
)
