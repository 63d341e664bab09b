/*
 * Serializable journey record holding an id, start time, flow type and attempt data, which
 * defaults to null.
 */
package com.valviren.kmp.tellano.domain.models

import kotlinx.serialization.Serializable
import app.flow.sittings.FlowType

@Serializable
data class JourneyData(
    val journeyId: String,
    val startedAt: Long,
    val flowType: FlowType,
    val attemptData: TellaNoAttemptData? = null
)
