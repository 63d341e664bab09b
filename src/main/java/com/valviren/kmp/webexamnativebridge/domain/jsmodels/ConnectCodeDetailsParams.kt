/*
 * Serializable connect-code details; referenceId may be null, while connectCode and company are
 * required.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
data class ConnectCodeDetailsParams(
    val connectCode: String,
    val company: String,
    val referenceId: String?
)
