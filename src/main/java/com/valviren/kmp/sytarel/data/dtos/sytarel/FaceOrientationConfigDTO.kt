/*
 * Decodes the face orientation check settings from JSON into a maximum detection time and maximum
 * X, Y and Z rotations.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the four android_ keys is missing.
 */
@Serializable
internal data class FaceOrientationConfigDTO(
    @SerialName("android_max_detection_time")
    val maxDetectionTime: Int,
    @SerialName("android_max_x_rotation")
    val maxXRotation: Int,
    @SerialName("android_max_y_rotation")
    val maxYRotation: Int,
    @SerialName("android_max_z_rotation")
    val maxZRotation: Int
)
