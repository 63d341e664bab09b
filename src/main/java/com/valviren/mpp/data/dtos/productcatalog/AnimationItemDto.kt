/*
 * Decodes one animation step from serialized catalog data and exposes it through the domain
 * AnimationStep interface.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.certificatestore.models.AnimationStep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some JSON keys differ from the property names: "display_text" fills displayName and
 * "loop_pingpong" fills isLoopingAttached. No property has a default, so every key must be
 * present.
 */
@Serializable
data class AnimationItemDto(
    @SerialName("index") override val index: Int,
    @SerialName("display_text") override val displayName: String,
    @SerialName("start_tag") override val startTag: String,
    @SerialName("loop_tag") override val loopTag: String,
    @SerialName("loop_pingpong") override val isLoopingAttached: Boolean
) : AnimationStep
