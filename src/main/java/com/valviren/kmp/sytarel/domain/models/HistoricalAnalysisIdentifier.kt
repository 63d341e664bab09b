package com.valviren.kmp.sytarel.domain.models

import kotlinx.serialization.Serializable

/**
 * Names the analysis whose history a window applies to.
 */
@Serializable
enum class HistoricalAnalysisIdentifier {
    LOOKING_AWAY,
    MULTIPLE_FACES,
    FACE_IN_FRAME,
    MIN_FACE_VISIBLE_IN_FRAME,
    MIN_FACE_PROPORTION_OF_FRAME,
}
