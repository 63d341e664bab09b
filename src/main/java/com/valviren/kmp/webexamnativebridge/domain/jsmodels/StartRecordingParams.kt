package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key is micLevelCallback while the property is levelCallback, so renaming the property
 * leaves the wire format unchanged.
 */
@Serializable
data class StartRecordingParams(
    // Name of the JS callback that receives microphone level updates
    @SerialName("micLevelCallback")
    val levelCallback: String
)
