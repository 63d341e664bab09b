/*
 * Holds face-size settings decoded from JSON, with separate minimum face-width percentages for
 * Android and iOS.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires every key.
 */
@Serializable
data class FaceSizeConfigDTO(
    @SerialName("android_max_detection_time") val maxDetectionTime: Int,
    @SerialName("android_min_face_width_percentage") val androidMinFaceWidthPercentage: Float,
    @SerialName("ios_min_face_width_percentage") val iosMinFaceWidthPercentage: Float
)
