/*
 * Enumerates assessment skill types, each read and written as its serializedValue string.
 */
package com.valviren.mpp.data.dtos.sittings

import kotlinx.serialization.Serializable

@Serializable(AssessmentSkillTypeDTOSerializer::class)
enum class AssessmentSkillTypeDTO(val serializedValue: String) {
    CORE_SKILLS("CORE_SKILLS"),
    SPOKEN("spoken"),
    UNKNOWN("UNKNOWN"),
    WRITING("writing")
}
