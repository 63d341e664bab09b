/*
 * Holds face-visibility settings decoded from JSON, with separate minimum visibility percentages
 * for Android and iOS.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * maxDetectionTime reads only the android-prefixed key, and no iOS detection time is mapped.
 */
@Serializable
data class FaceVisibilityConfigDTO(
    @SerialName("android_max_detection_time") val maxDetectionTime: Int,
    @SerialName("android_min_visibility_percentage") val androidMinVisibilityPercentage: Float,
    @SerialName("ios_min_face_visibility_percentage") val iosMinVisibilityPercentage: Float
)
