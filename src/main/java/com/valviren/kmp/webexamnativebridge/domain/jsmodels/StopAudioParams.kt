/*
 * Serializable parameters holding one token string, read with kotlinx.serialization.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
data class StopAudioParams(val token: String)
