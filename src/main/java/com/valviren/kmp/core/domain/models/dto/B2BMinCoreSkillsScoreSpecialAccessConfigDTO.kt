/*
 * Decodes an "access_criteria" list of score and cc_list entries, exposing the result as a
 * ResultMarker.
 */
package com.valviren.kmp.core.domain.models.dto

import app.flow.sittings.ResultMarker
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class B2BMinCoreSkillsScoreSpecialAccessConfigDTO(
    @SerialName("access_criteria")
    val accessCriteria: List<SpWrExamAccessCriteriaConfigDTO>
) : ResultMarker
