/*
 * Serializable message envelope pairing a method type and a callback string with an optional
 * params string that defaults to null when absent.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
internal class JSBaseExamMessage(
    val method: JSBaseExamMessageType,
    val callback: String,
    val params: String? = null,
)
