/*
 * Immutable pair of a progress percentage and section index; the constructor applies no range
 * checks.
 */
package com.valviren.mpp.domain.languagetest.uimodels

data class SectionProgressState(
    val progressPercentage: Int,
    val sectionIndex: Int
)
