/*
 * Immutable header snapshot: current section id and title, answered and total question counts,
 * plus nested SectionProgressState.
 */
package com.valviren.mpp.domain.languagetest.uimodels

data class HeaderProgressState(
    val currentSectionId: String,
    val currentTitle: String,
    val noOfAnsweredQuestions: Int,
    val noOfQuestions: Int,
    val sectionProgressState: SectionProgressState
)
