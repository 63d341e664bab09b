/*
 * Declares the contract for getting a sitting's report components as a stream of lists.
 */
package com.valviren.mpp.domain.reportdetail.interactors

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow

interface ReportDetailInteractor {
    suspend fun getDataFlow(sittingId: String): Flow<List<DashboardComponentData>>
}
