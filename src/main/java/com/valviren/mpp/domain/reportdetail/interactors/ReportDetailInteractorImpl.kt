/*
 * Implements the report-detail interactor by handing the sitting ID straight to the builder use
 * case and returning its flow unchanged, with no logic of its own.
 */
package com.valviren.mpp.domain.reportdetail.interactors

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.reportdetail.usecases.ReportDetailBuilderUseCase
import kotlinx.coroutines.flow.Flow

internal class ReportDetailInteractorImpl(
    private val reportDetailBuilderUseCase: ReportDetailBuilderUseCase,
) : ReportDetailInteractor {
    override suspend fun getDataFlow(sittingId: String): Flow<List<DashboardComponentData>> {
        return reportDetailBuilderUseCase.getDataFlow(sittingId)
    }
}
