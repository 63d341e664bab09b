/*
 * Serializable params class holding one required token string.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
internal data class GetRecordingParams(
    val token: String,
)
