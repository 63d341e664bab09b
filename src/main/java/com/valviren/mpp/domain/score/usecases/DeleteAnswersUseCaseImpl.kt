/*
 * Deletes the stored assessment performance for the current user: it looks up the user id first,
 * then hands the repository's result straight back without changing it.
 */
package com.valviren.mpp.domain.score.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.core.repositories.UserIdProvider

class DeleteAnswersUseCaseImpl internal constructor(
    private val userIdProvider: UserIdProvider,
    private val assessmentPerformanceRepository: AssessmentPerformanceRepository,
) : DeleteAnswersUseCase {
    override suspend fun deleteAnswers(): ResultWrapper<Unit> {
        val userId = userIdProvider.getUserId()
        return assessmentPerformanceRepository.deleteAssessmentPerformance(userId)
    }
}
