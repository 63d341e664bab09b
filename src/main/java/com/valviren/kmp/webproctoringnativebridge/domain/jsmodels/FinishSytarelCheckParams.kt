/*
 * Serializable data class with one required string field; as a data class, it gets value equality
 * and copy.
 */
package com.valviren.kmp.webproctoringnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
internal data class FinishSytarelCheckParams(
    val onSytarelFinishedCallback: String,
)
