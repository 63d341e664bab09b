/*
 * Immutable value holding a section id, its answered-question count and section index.
 */
package com.valviren.mpp.domain.languagetest.models.sections

data class ProgressRecoveryData(
    val sectionId: String,
    val noOfAnsweredQuestions: Int,
    val sectionIndex: Int
)
