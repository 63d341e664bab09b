package app.exam.model2

/**
 * currentItemTime is null when the current item has no timer.
 */
data class HeaderProgressState(
    val currentTitle: String,
    val sectionProgressState: GuidedTaskVisualData,
    val currentItemTime: Int?,
    val totalSections: Int
)
