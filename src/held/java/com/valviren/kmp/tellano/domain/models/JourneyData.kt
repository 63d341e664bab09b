package com.valviren.kmp.tellano.domain.models

import kotlinx.serialization.Serializable
import app.flow.sittings.AssessmentFlowType

/**
 * Serializable journey record; attemptData defaults to null, so a journey with no room scan
 * attempt yet decodes without that field.
 */
@Serializable
internal data class JourneyData(
    val journeyId: String,
    val startedAt: Long,
    val flowType: AssessmentFlowType,
    val attemptData: TellaNoAttemptData? = null
)
