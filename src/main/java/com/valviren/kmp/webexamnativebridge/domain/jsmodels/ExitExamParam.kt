/*
 * Serializable parameter for exiting an exam, carrying one success flag.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
data class ExitExamParam(
    val success: Boolean
)
