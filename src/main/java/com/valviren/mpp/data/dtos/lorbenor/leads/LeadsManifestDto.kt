/*
 * Holds the decoded lead manifest: carousel and dashboard display-logic lists, the lead list, and
 * optional form groups and dialing codes. Only the first three are exposed through the
 * LorbeNorManifest interface.
 */
package com.valviren.mpp.data.dtos.lorbenor.leads

import com.valviren.mpp.data.dtos.lorbenor.forms.DialingCodeDto
import com.valviren.mpp.data.dtos.lorbenor.forms.FormGroupDto
import com.valviren.mpp.domain.lorbenor.models.LorbeNorManifest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Form groups and dialing codes default to null, so a payload without those keys still decodes.
 * The three list fields have no defaults and must be present.
 */
@Serializable
internal data class LeadsManifestDto(
    @SerialName("carousel_offers")
    override val carouselDisplayLogicList: List<CountryLeadDisplayLogicDto>,
    @SerialName("dashboard_offers")
    override val dashboardDisplayLogicList: List<CountryLeadDisplayLogicDto>,
    @SerialName("leads")
    override val leadList: List<LeadDto>,
    @SerialName("form_groups")
    val formGroups: List<FormGroupDto>? = null,
    @SerialName("dialing_codes")
    val dialingCodeList: List<DialingCodeDto>? = null,
) : LorbeNorManifest
