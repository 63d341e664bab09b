/*
 * Spoken feature settings: an assessment type string and a selected flag, both required when
 * decoding since neither has a default.
 */
package com.valviren.mpp.data.dtos.isspokenavailable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureSpoken(
    @SerialName("assessment_type")
    val assessmentType: String,

    @SerialName("is_selected")
    val isSelected: Boolean
)
