/*
 * Holds the no-face setting decoded from JSON: one detection time, read from the android-prefixed
 * key.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoFaceConfigDTO(
    @SerialName("android_max_detection_time") val maxDetectionTime: Int
)
