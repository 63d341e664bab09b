package com.valviren.mpp.domain.languagetest.models

/**
 * Where the user stands in the active sitting: its id, the index of the current assessment state,
 * the current section and the sections still active.
 */
interface AssessmentUserState {
    val activeSittingId: String
    val activeAssessmentStateIndex: Int
    val currentSectionId: String?
    val activeSectionIds: List<String>
}
