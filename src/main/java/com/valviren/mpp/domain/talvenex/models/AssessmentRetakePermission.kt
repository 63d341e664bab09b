package com.valviren.mpp.domain.talvenex.models

import app.flow.sittings.TestVariant

/**
 * Interface for assessment retake permissions across different test types.
 */
interface AssessmentRetakePermission {
    /**
     * When false, textHeader and textBody explain why a retake isn't allowed.
     */
    val isRetakeAllowed: Boolean
    val assessmentType: TestVariant
    val textHeader: String
    val textBody: String
}
