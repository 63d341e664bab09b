package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

/** Stores the sitting's answers as the performance that is submitted for scoring. */
interface SetupAssessmentPerformanceUseCase {
    suspend fun lockInAssessmentPerformance(): ResultWrapper<Unit>
}
