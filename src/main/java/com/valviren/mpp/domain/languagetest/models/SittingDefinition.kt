package com.valviren.mpp.domain.languagetest.models

/** Identifies a sitting: its id, the id of its assessment instance and the assessment's type. */
interface SittingDefinition {
    val sittingId: String
    val sittingInstanceId: String
    val assessmentType: AssessmentType
}
