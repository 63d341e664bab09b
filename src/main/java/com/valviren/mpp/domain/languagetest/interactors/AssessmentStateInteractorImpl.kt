/*
 * Runs the assessment lifecycle for callers. State reads and state consumption pass straight to
 * the state-handling use case. Starting delegates to the startup use case and keeps only success
 * or error. Completing runs performance lock-in, completion logging and session cleanup in that
 * order, and stops at the first error.
 */
package com.valviren.mpp.domain.languagetest.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsAssessmentLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.usecases.AssessmentCleanupUseCase
import com.valviren.mpp.domain.languagetest.models.TestState
import com.valviren.mpp.domain.languagetest.usecases.AssessmentStateHandlingUseCase
import com.valviren.mpp.domain.languagetest.usecases.SetupAssessmentPerformanceUseCase

internal class AssessmentStateInteractorImpl(
    private val stateHandlingUseCase: AssessmentStateHandlingUseCase,
    private val assessmentLogger: AnalyticsAssessmentLogger,
    private val assessmentStartupUseCase: AssessmentStartupUseCase,
    private val assessmentCleanupUseCase: AssessmentCleanupUseCase,
    private val setupAssessmentPerformanceUseCase: SetupAssessmentPerformanceUseCase,
) : AssessmentStateInteractor {

    override suspend fun getCurrentState(): TestState {
        return stateHandlingUseCase.getCurrentState()
    }

    override suspend fun startAssessment(cleanupFirst: Boolean): ResultWrapper<Unit> {
        val startupWrapper = assessmentStartupUseCase.startAssessment(cleanupFirst)

        // On success the sitting data is dropped. A start is logged only when cleanupFirst is
        // true, so a call with false is not logged. An Error from startup is returned as it is.
        when (startupWrapper) {
            is ResultWrapper.Success -> {
                if (cleanupFirst) assessmentLogger.logAssessmentStart(
                    startupWrapper.data.sittingDefinition.assessmentType
                )
            }

            is ResultWrapper.Error -> return startupWrapper
        }
        return ResultWrapper.Success(Unit)
    }

    override suspend fun completeAssessment(): ResultWrapper<Unit> {
        // Performance is locked in first. If that fails, neither the completion log nor session
        // closing runs.
        val performanceWrapper =
            setupAssessmentPerformanceUseCase.lockInAssessmentPerformance()

        if (performanceWrapper is ResultWrapper.Error) return performanceWrapper

        assessmentLogger.logAssessmentCompleted()

        val cleanupWrapper = assessmentCleanupUseCase.closeAssessmentSession()

        // By this point completion has already been logged, even if closing the session fails.
        if (cleanupWrapper is ResultWrapper.Error) return cleanupWrapper

        return Unit.toSuccess()
    }

    override suspend fun consumeState(): TestState {
        return stateHandlingUseCase.consumeState()
    }
}
