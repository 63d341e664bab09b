/*
 * Builds the report dashboard state for the current user. It asks the sittings repository whether
 * that user has a scored sitting, and on success pairs the flag with dashboard components from the
 * builder use case. A repository error is returned instead, and no components are built.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.dashboard.models.DashboardComponentName
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.uimodels.ReportDashboardState
import com.valviren.mpp.domain.dashboard.usecases.DashboardComponentDataBuilderUseCase

internal class ReportDashboardInteractorImpl(
    private val sittingsRepository: SittingsRepository,
    private val userIdProvider: UserIdProvider,
    private val componentBuilderUseCase: DashboardComponentDataBuilderUseCase,
) : ReportDashboardInteractor {

    override suspend fun getReportDashboardComponentData(): ResultWrapper<ReportDashboardState> {
        // The user id is fetched on every call, so the check concerns whoever is current at call
        // time.
        val isScoredResult = sittingsRepository.isScoredSittingAvailable(userIdProvider.getUserId())

        return when(isScoredResult) {
            is ResultWrapper.Error -> isScoredResult

            is ResultWrapper.Success -> {
                val isScored = isScoredResult.data

                ResultWrapper.Success(
                    ReportDashboardState(
                        isScored,
                        createDashboardDataList(isScored),
                    )
                )
            }
        }
    }

    /**
     * Each suspend call finishes before the next starts. listOfNotNull drops any component the
     * builder returns as null and keeps the rest in this order, so two nulls leave five items.
     */
    suspend fun createDashboardDataList(
        isScoredSittingAvailable: Boolean,
    ): List<DashboardComponentData> = listOfNotNull(
        componentBuilderUseCase.getDashboardComponentData(DashboardComponentName.SCORE_ANALYSIS),
        componentBuilderUseCase.getDashboardComponentData(DashboardComponentName.GRADING_EXPLANATION),
        componentBuilderUseCase.getDashboardComponentData(DashboardComponentName.SECTION_HEADER),
        componentBuilderUseCase.getDashboardComponentData(DashboardComponentName.SKILL_ANALYSIS_GRAMMAR),
        componentBuilderUseCase.getDashboardComponentData(DashboardComponentName.SKILL_ANALYSIS_VOCABULARY),
        componentBuilderUseCase.getDashboardComponentData(DashboardComponentName.SKILL_ANALYSIS_READING),
        componentBuilderUseCase.getDashboardComponentData(DashboardComponentName.SKILL_ANALYSIS_LISTENING),
    )
}
