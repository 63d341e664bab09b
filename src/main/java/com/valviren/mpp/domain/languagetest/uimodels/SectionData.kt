/*
 * Immutable section number and name; both are nullable, so either may be absent.
 */
package com.valviren.mpp.domain.languagetest.uimodels

data class SectionData(
    val sectionNo: Int?,
    val sectionName: String?
)
