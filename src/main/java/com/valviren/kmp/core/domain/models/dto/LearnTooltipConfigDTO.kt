package com.valviren.kmp.core.domain.models.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both is_enabled and text have no defaults, so JSON missing either fails to decode.
 */
@Serializable
data class LearnTooltipConfigDTO(
    @SerialName("is_enabled")
    val isEnabled: Boolean,
    val text: String
) {
    // Disabled tooltip with empty text; both fields stay required when decoding
    constructor() : this(false, "")
}
