package com.valviren.mpp.domain.languagetest.models

import com.valviren.mpp.domain.languagetest.models.branching.SectionBranchConfig
import com.valviren.mpp.domain.languagetest.models.sections.AssessmentSection

/** A sitting as the server hands it out: its definition, settings, sections, branches and items. */
interface AssessmentSitting {
    val sittingDefinition: SittingDefinition
    val configuration: SittingConfiguration
    val sections: List<AssessmentSection>
    val branchList: List<SectionBranchConfig>
    val assessmentItemDataWrapper: AssessmentItemDataWrapper
}
