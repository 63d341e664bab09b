/*
 * Serializable load-audio result carrying a token and a string duration.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

/**
 * Duration falls back to its fixed default when unset.
 */
@Serializable
internal data class LoadAudioPayload(
    val token: String,
    val duration: String = "<DURATION_KEY>"
)
