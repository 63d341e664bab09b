/*
 * Holds one captured image with its sequence numbers and token, plus mutable upload fields
 * defaulting to empty, NONE or zero.
 */
package com.valviren.mpp.domain.sytarel.models

internal data class SytarelImage(
    val imageNumber: Int,
    val testSequenceNumber: Int,
    val token: String,
    var filePath: String = "",
    var destination: String = "",
    var uploadState: SytarelImageUploadState = SytarelImageUploadState.NONE,
    var visibleFaceCount: Int = 0,
    var retryAttempts: Int = 0
)
