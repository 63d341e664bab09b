package com.valviren.mpp.domain.languagetest.interactors

import com.valviren.mpp.domain.languagetest.uimodels.HeaderConfiguration
import com.valviren.mpp.domain.languagetest.uimodels.HeaderProgressState
import com.valviren.mpp.domain.languagetest.usecases.AssessmentConfigurationUseCase
import com.valviren.mpp.domain.languagetest.usecases.HeaderProgressUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Interactor for the assessment header.
 * It delegates calls to the matching use case.
 *
 * @property assessmentConfigurationUseCase Provides assessment configuration data.
 * @property headerProgressUseCase Provides assessment progress data.
 */
internal class AssessmentHeaderInteractorImpl(
    private val assessmentConfigurationUseCase: AssessmentConfigurationUseCase,
    private val headerProgressUseCase: HeaderProgressUseCase
) : AssessmentHeaderInteractor {


    /**
     * Retrieves the configuration data for the header.
     * It calls the dedicated use case for assessment configuration.
     *
     * @return A [HeaderConfiguration] built from the total assessment duration.
     */
    override suspend fun getHeaderConfiguration(): HeaderConfiguration {
        // The total duration is widened to Long before it is wrapped in the header configuration.
        return assessmentConfigurationUseCase.getTotalAssessmentDuration().toLong().let {
            HeaderConfiguration(it)
        }
    }

    /**
     * Provides a flow of progress updates from the use case.
     *
     * @return A [Flow] of [HeaderProgressState?] with live progress updates.
     */
    override suspend fun getTestProgressFlow(): Flow<HeaderProgressState?> {
        // The use case's flow is returned as is, so null progress values reach the collector.
        return headerProgressUseCase.getHeaderProgressFlow()
    }

    /**
     * The time left is ignored here, so calling this has no effect on header state.
     */
    override suspend fun updateTimeLeft(timeLeft: Long) {
        // no-op
    }
}
