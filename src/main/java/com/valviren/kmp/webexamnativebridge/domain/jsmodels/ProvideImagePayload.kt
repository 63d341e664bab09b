package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Image sent to JavaScript; index defaults to -1 when not set, and fields use JSON names image and
 * sytarelIndex.
 */
@Serializable
internal data class ProvideImagePayload(
    @SerialName("image") val imageData: String,
    val imageType: String,
    @SerialName("sytarelIndex") val index: Int = -1
)
