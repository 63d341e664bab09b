/*
 * Serializable pair of recordings: the back recording is required, the front one nullable.
 */
package com.valviren.kmp.tellano.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TellaNoAttemptData(
    val backRecordingData: TellaNoVideoData,
    val frontRecordingData: TellaNoVideoData?
)
