/*
 * Serializable payload pairing a token with a duration held as a string.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so either may be omitted when decoding JSON.
 */
@Serializable
data class StopRecordingPayload(val token: String = "<FILE_TOKEN>", val millis: String = "<RECORDING_DURATION>")
