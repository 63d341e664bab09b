/*
 * Holds multiple-faces settings decoded from JSON: one maximum detection time per platform, with
 * no percentage thresholds.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultipleFacesConfigDTO(
    @SerialName("android_max_detection_time") val androidMaxDetectionTime: Int,
    @SerialName("ios_max_detection_time") val iosMaxDetectionTime: Int
)
