/*
 * Declares the offers dashboard contract, exposing its components as a flow of lists.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow

interface OffersDashboardBuilderUseCase {
    suspend fun getDataFlow(): Flow<List<DashboardComponentData>>
}
