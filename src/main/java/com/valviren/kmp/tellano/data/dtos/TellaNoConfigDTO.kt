package com.valviren.kmp.tellano.data.dtos

import app.flow.sittings.ResultMarker as ConfigResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object (DTO) representing the Room Scan-specific configuration.
 *
 * @property optOutCCList A list of country codes that are opted out of Room Scan.
 */
@Serializable
internal data class TellaNoConfigDTO(
    /** A list of country codes that are opted out of Room Scan. */
    @SerialName("opt_out_cc_list")
    val optOutCCList: List<String>
) : ConfigResponse
