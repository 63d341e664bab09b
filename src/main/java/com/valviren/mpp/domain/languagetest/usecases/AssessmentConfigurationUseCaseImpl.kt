/*
 * Reports the whole assessment's duration in milliseconds, derived from the seconds value in the
 * sitting configuration.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository

internal class AssessmentConfigurationUseCaseImpl(
    private val assessmentRepository: AssessmentRepository
) : AssessmentConfigurationUseCase {

    /**
     * The seconds are widened to Long before multiplying, so large values avoid Int overflow; 90
     * seconds gives 90000.
     */
    override suspend fun getTotalAssessmentDuration(): Long {
        val sittingConfiguration = assessmentRepository.getSittingConfiguration()
        // convert seconds to milliseconds
        return sittingConfiguration.secondsInTest.toLong() * 1_000
    }
}
