/*
 * Serializable image-capture request holding a ratio string, a callback string and an integer
 * index.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
class CaptureImageParams(
    val ratio: String,
    val onImageReadyCallback: String,
    val sytarelIndex: Int,
)
