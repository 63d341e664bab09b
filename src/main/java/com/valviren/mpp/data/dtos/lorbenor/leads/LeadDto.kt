/*
 * Decodes one lead from JSON into the domain Lead: an id, a type read through LeadTypeSerializer,
 * and nested offer details.
 */
package com.valviren.mpp.data.dtos.lorbenor.leads

import com.valviren.mpp.domain.lorbenor.models.Lead
import com.valviren.mpp.domain.lorbenor.models.LeadType
import com.valviren.mpp.domain.lorbenor.models.LeadTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Internal visibility keeps this DTO inside its module, and type bypasses the default enum
 * decoding.
 */
@Serializable
internal data class LeadDto(
    @SerialName("lead_id")
    override val id: String,
    @SerialName("lead_type")
    @Serializable(with = LeadTypeSerializer::class)
    override val type: LeadType,
    @SerialName("offer_details") override val details: LeadDetailDto
) : Lead
