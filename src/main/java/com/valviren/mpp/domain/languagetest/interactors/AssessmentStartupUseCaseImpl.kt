/*
 * Starts an assessment sitting. It can first close any open session, then asks the type provider
 * for the active assessment type and loads that type's data from the repository. The repository's
 * result is returned unchanged.
 */
package com.valviren.mpp.domain.languagetest.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.AssessmentTypeProvider
import com.valviren.mpp.domain.core.usecases.AssessmentCleanupUseCase
import com.valviren.mpp.domain.languagetest.models.AssessmentSitting
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository

internal class AssessmentStartupUseCaseImpl(
    private val assessmentRepository: AssessmentRepository,
    private val assessmentCleanupUseCase: AssessmentCleanupUseCase,
    private val assessmentTypeProvider: AssessmentTypeProvider,
) : AssessmentStartupUseCase {

    override suspend fun startAssessment(cleanupFirst: Boolean): ResultWrapper<AssessmentSitting> {
        // The result of closing the session is not checked, so loading goes ahead whether or not
        // cleanup succeeded.
        if (cleanupFirst)
            assessmentCleanupUseCase.closeAssessmentSession()


        val assessmentType = assessmentTypeProvider.getActiveAssessmentType()
        return assessmentRepository.loadAssessmentData(assessmentType)
    }
}
