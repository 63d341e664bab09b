/*
 * Delegates each all-reports dashboard call to one use case. The sitting list stream comes from
 * the list builder and logout from the logout use case, and both are returned without change.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.usecases.AllReportsListBuilderUseCase
import kotlinx.coroutines.flow.Flow

class AllReportsDashboardInteractorImpl(
    private val logoutUseCase: LogoutUseCase,
    private val sittingListBuilderUseCase: AllReportsListBuilderUseCase
) : AllReportsDashboardInteractor {
    /**
     * The flow is handed back as built, so when and how it is collected is up to the caller.
     */
    override suspend fun getSittingsFlow(): Flow<List<DashboardComponentData.SittingData>> {
        return sittingListBuilderUseCase.getDataFlow()
    }

    override suspend fun logout(): ResultWrapper<Unit> {
        return logoutUseCase.logout()
    }
}
