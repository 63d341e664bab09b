package header

import app.flow.sittings.FlowType

/**
 * A test header as the sandbox's header screen lists it (written from its one caller, `SandboxHeaderFragment`; no file
 * declared it): the assessment's flow (none for the core skills header), the section and the sections in all, named
 * as the sandbox's `SandboxHeaderData` names them.
 */
data class HeaderItem(
    val assessmentFlowType: FlowType?,
    val sectionIndex: Int,
    val totalSections: Int,
)
