/*
 * Maps a serialized country entry and its motivation groups onto the domain
 * CountryLeadDisplayLogic model.
 */
package com.valviren.mpp.data.dtos.lorbenor.leads

import com.valviren.mpp.domain.lorbenor.models.CountryLeadDisplayLogic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys country and motivations fill the interface's properties.
 */
@Serializable
data class CountryLeadDisplayLogicDto(
    @SerialName("country")
    override val countryISO: String,
    @SerialName("motivations")
    override val leadsByMotivationList: List<LeadsByMotivationDto>
) : CountryLeadDisplayLogic
