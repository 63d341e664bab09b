/*
 * Turns the user's leads from DashboardLorbeNorUseCase into LeadData dashboard components, emitted
 * together as one list.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.lorbenor.usecases.DashboardLorbeNorUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OffersDashboardBuilderUseCaseImpl(
    private val dashboardLorbeNorUseCase: DashboardLorbeNorUseCase
) : OffersDashboardBuilderUseCase {
    /**
     * The flow is cold, so getAllUserLeads runs again on each collection. An Error result is
     * rethrown to the collector instead of being emitted, and an empty lead list emits an empty
     * list.
     */
    override suspend fun getDataFlow(): Flow<List<DashboardComponentData>> = flow {
        when (val result = dashboardLorbeNorUseCase.getAllUserLeads()) {
            is ResultWrapper.Error -> throw result.throwable
            is ResultWrapper.Success -> {
                emit(result.data.map { DashboardComponentData.LeadData(it) })
            }
        }
    }
}
