/*
 * Decodes a JSON object whose "whitelisted_cc_list" string array becomes whitelistedCCList.
 */
package com.valviren.kmp.core.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DemographicProfilingConfigDTO(
    @SerialName("whitelisted_cc_list")
    val whitelistedCCList: List<String>
)
