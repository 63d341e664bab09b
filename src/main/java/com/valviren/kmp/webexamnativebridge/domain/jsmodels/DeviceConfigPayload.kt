/*
 * Serializable device configuration: integer top and bottom safe-area heights plus a
 * supportsNativeSytarel flag.
 */
package com.valviren.kmp.webexamnativebridge.domain.jsmodels

import kotlinx.serialization.Serializable

@Serializable
data class DeviceConfigPayload(
    val topSafeAreaHeight: Int,
    val bottomSafeAreaHeight: Int,
    val supportsNativeSytarel: Boolean,
)
