/*
 * Serializable params holding one keyboard state, kept as a plain string.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
internal data class KeyboardStateParams(
    val keyboardState: String,
)
