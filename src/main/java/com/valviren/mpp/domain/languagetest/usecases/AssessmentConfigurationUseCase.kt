package com.valviren.mpp.domain.languagetest.usecases

/** The sitting's configured length, in milliseconds. */
interface AssessmentConfigurationUseCase {
    suspend fun getTotalAssessmentDuration(): Long
}
