/*
 * Header values with defaults: core skills flow, three sections, and a progress state built from
 * 50 and 0.
 */
package app.sandbox3

import com.valviren.mpp.domain.languagetest.uimodels.SectionProgressState as GuidedTaskVisualData
import app.flow.sittings.FlowType

internal data class SandboxHeaderData(
    val assessmentFlowType: FlowType = FlowType.CORE_SKILLS_FLOW,
    val totalSections: Int = 3,
    val sectionProgressState: GuidedTaskVisualData = GuidedTaskVisualData(50, 0)
)
