package com.valviren.mpp.domain.languagetest.models

/**
 * The kind of assessment a sitting belongs to; analytics report its name as the test type.
 */
enum class AssessmentType {
    CRELLA72V1,
}
