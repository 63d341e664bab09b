package com.valviren.kmp.webproctoringnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable
import uf.JSSytarelMessageType

/**
 * params defaults to null, so messages without params still decode; method must match a
 * JSSytarelMessageType value.
 */
@Serializable
internal class JSSytarelMessage(
    val method: JSSytarelMessageType,
    val callback: String,
    val params: String? = null
)
