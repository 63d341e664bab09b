/*
 * Decodes an old-price JSON object into the domain OldPriceData contract.
 */
package com.valviren.mpp.data.dtos.productcatalog

import com.valviren.mpp.domain.certificatestore.models.OldPriceData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required; a missing one fails decoding.
 */
@Serializable
data class OldPriceDTO (
    @SerialName("strikethrough_display_value")
    override val displayValue : String,
    @SerialName("offer_text")
    override val offerText : String
) : OldPriceData
