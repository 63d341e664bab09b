package com.valviren.mpp.domain.languagetest.models.branching

/**
 * Branching options grouped under the section they leave from, sourceSectionId.
 */
interface SectionBranchConfig {

    val sourceSectionId: String

    val branchingOptions: List<BranchingOption>
}
