package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.sytarel.repositories.SytarelRepository

class SetupAssessmentPerformanceUseCaseImpl(
    private val sytarelRepository: SytarelRepository,
    private val answersRepository: AnswersRepository,
    private val assessmentRepository: AssessmentRepository,
    private val assessmentPerformanceRepository: AssessmentPerformanceRepository,
    private val crashReportingRepository: CrashReportingRepository,
    private val userIdProvider: UserIdProvider
) : SetupAssessmentPerformanceUseCase {
    /**
     * Saves the current answers with the user, sitting, assessment type and camera sytarel
     * flag. Only a failed save is reported to crash reporting.
     */
    override suspend fun lockInAssessmentPerformance(): ResultWrapper<Unit> {
        val userId = userIdProvider.getUserId()
        val assessmentType = assessmentRepository.getSittingDefinition().assessmentType
        val sittingId = assessmentRepository.getSittingDefinition().sittingId
        // If the answers can't be read, this returns before sytarel is queried or anything is
        // saved, and nothing is logged.
        val currentAnswers = when (val answersResult = answersRepository.getCurrentAnswers()) {
            is ResultWrapper.Success -> answersResult.data
            is ResultWrapper.Error -> return answersResult
        }
        // Sytarel is treated as disabled when its state can't be read
        val cameraSytarelEnabledParam = sytarelRepository.isCameraSytarelEnabled().let { cameraSytarelEnabled ->
            if (cameraSytarelEnabled is ResultWrapper.Success) cameraSytarelEnabled.data else false
        }
        return when (val saveResult = assessmentPerformanceRepository.saveAssessmentPerformance(
            cameraSytarelEnabledParam,
            userId,
            sittingId,
            assessmentType,
            currentAnswers
        )) {
            is ResultWrapper.Success -> Unit.toSuccess()
            is ResultWrapper.Error -> {
                // The save error is logged as fatal, then the same Error is passed back to the
                // caller.
                crashReportingRepository.logFatalEvent(saveResult.throwable)
                saveResult
            }
        }
    }
}
