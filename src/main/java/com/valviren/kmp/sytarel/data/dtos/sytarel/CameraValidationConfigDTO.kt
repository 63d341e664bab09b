/*
 * Holds two camera validation timeouts, which their serial names give in seconds: one before an
 * item is invalidated and one before the test is canceled.
 */
package com.valviren.kmp.sytarel.data.dtos.sytarel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CameraValidationConfigDTO(
    @SerialName("android_seconds_before_item_invalidation")
    val minTimeForInvalidate: Int,
    @SerialName("android_seconds_before_test_cancelation")
    val minTimeForCancel: Int
)
