/*
 * Carries an assessment user state as a kotlinx-serializable value that implements the
 * AssessmentUserState interface through its constructor properties.
 */
package com.valviren.mpp.data.dtos.languagetest

import com.valviren.mpp.domain.languagetest.models.AssessmentUserState
import kotlinx.serialization.Serializable

/**
 * The generated serializer covers all four properties, and currentSectionId may be null.
 */
@Serializable
internal data class AssessmentUserStateDTO(
    override val activeSittingId: String,
    override val activeAssessmentStateIndex: Int,
    override val currentSectionId: String?,
    override val activeSectionIds: List<String>,
) : AssessmentUserState
