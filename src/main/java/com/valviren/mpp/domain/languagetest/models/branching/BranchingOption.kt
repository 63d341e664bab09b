package com.valviren.mpp.domain.languagetest.models.branching

/**
 * One branch out of a section: a correct-answer count and the ids of the next sections.
 */
interface BranchingOption {

    val minCorrectAnswers: Int

    val nextSectionsIdList: List<String>
}
