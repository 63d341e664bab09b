/*
 * Platform kinds exchanged as lowercase strings through PlatformTypeSerializer.
 */
package com.valviren.mpp.data.dtos.core

import kotlinx.serialization.Serializable

@Serializable(with = PlatformTypeSerializer::class)
internal enum class PlatformTypeDto(val serialisedValue: String) {
    MOBILE("mobile"),
    WEB("web"),
    /**
     * Fallback for strings that match no other entry.
     */
    UNKNOWN("unknown")
}
