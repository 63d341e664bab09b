/*
 * Pairs a text label with an integer value and is compared by value.
 */
package com.valviren.mpp.domain.dashboard.uimodels

data class SkillPerformanceUIModel(
    val text: String,
    val value: Int
)
