package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.languagetest.models.AssessmentType

/**
 * Each method suspends and returns either COROUTINE_SUSPENDED or Unit.
 */
interface AnalyticsAssessmentLogger {
    suspend fun logAssessmentCompleted()

    suspend fun logAssessmentExited()

    suspend fun logAssessmentStart(assessmentType: AssessmentType)
}
