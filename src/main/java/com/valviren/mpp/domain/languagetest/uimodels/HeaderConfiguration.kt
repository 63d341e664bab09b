/*
 * Wraps a single Long time-left value in an immutable data class.
 */
package com.valviren.mpp.domain.languagetest.uimodels

data class HeaderConfiguration(
    val timeLeft: Long
)
