package app.exam.model

import app.brivalia.SytarelEventType

/**
 * Records who overrode a response, the sytarel reason, and whether it is penalised.
 */
data class ResponseOverride(
    val isPenalised: Boolean,
    val overrideAuthority: String,
    val overrideReason: SytarelEventType,
)
