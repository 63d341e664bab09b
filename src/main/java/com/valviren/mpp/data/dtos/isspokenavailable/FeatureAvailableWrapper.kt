/*
 * Outer JSON object whose spoken key holds the FeatureSpoken settings.
 */
package com.valviren.mpp.data.dtos.isspokenavailable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureAvailableWrapper(
    @SerialName("spoken")
    val featureSpoken: FeatureSpoken
)
