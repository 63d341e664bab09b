/*
 * Declares the contract for getting a stream of sitting lists shaped for dashboard components.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow

interface AllReportsListBuilderUseCase {
    suspend fun getDataFlow(): Flow<List<DashboardComponentData.SittingData>>
}
