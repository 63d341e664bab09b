/*
 * Decodes an animation's step list and URL and exposes them as domain AnimationData.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.certificatestore.models.AnimationData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either key is missing.
 */
@Serializable
data class AnimationDTO(
    @SerialName("animation_steps")
    override val animationSteps: List<AnimationItemDto>,
    @SerialName("animation_url")
    override val animationUrl: String
) : AnimationData
