/*
 * Decodes one leads-by-motivation entry and exposes it through the domain LeadsByMotivation
 * interface. The motivation is read with MotivationSerializer into a DTO value, and the offer ids
 * come from the "offers" key.
 */
package com.valviren.mpp.data.dtos.lorbenor.leads

import com.valviren.mpp.data.dtos.profiling.MotivationSerializer
import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto
import com.valviren.mpp.domain.lorbenor.models.LeadsByMotivation
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadsByMotivationDto(
    @SerialName("motivation")
    @Serializable(with = MotivationSerializer::class)
    val _motivation: MotivationTypeDto,
    @SerialName("offers")
    override val offerIds: List<String>,
) : LeadsByMotivation {

    /**
     * Converted to a domain Motivation on every read rather than stored. With no backing field,
     * this property is not written when the DTO is serialized.
     */
    override val motivation: Motivation
        get() = _motivation.toMotivation()
}
