/*
 * Declares what the all-reports dashboard needs from the domain: a stream of sitting lists and a
 * logout that reports through ResultWrapper.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow

interface AllReportsDashboardInteractor {
    suspend fun getSittingsFlow(): Flow<List<DashboardComponentData.SittingData>>
    suspend fun logout(): ResultWrapper<Unit>
}
