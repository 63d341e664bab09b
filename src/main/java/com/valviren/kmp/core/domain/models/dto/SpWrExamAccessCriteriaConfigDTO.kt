/*
 * Decodes one access criterion, an integer score plus a "cc_list" string list, typed as
 * AccessCriteriaConfig.
 */
package com.valviren.kmp.core.domain.models.dto

import app.flow.sittings.AccessCriteriaConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpWrExamAccessCriteriaConfigDTO(
    val score: Int,
    @SerialName("cc_list")
    val ccList : List<String>
) : AccessCriteriaConfig
