package app.exam.model2

import com.valviren.mpp.domain.languagetest.uimodels.SectionProgressState as GuidedTaskVisualData

/**
 * Holds the header title, section progress (imported under the alias GuidedTaskVisualData), a
 * nullable current item time and the total section count.
 */
data class HeaderProgressState(
    val currentTitle: String,
    val sectionProgressState: GuidedTaskVisualData,
    val currentItemTime: Int?,
    val totalSections: Int
)
