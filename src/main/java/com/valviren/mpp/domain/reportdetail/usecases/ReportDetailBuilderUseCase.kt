/*
 * Contract for building a sitting's report as a flow of component lists.
 */
package com.valviren.mpp.domain.reportdetail.usecases

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow

interface ReportDetailBuilderUseCase {
    suspend fun getDataFlow(sittingId: String): Flow<List<DashboardComponentData>>
}
