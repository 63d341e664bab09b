package com.valviren.mpp.domain.languagetest.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.languagetest.models.AssessmentSitting

/** Loads the sitting of the active assessment type, closing any previous session first if asked. */
interface AssessmentStartupUseCase {
    suspend fun startAssessment(cleanupFirst: Boolean): ResultWrapper<AssessmentSitting>
}
