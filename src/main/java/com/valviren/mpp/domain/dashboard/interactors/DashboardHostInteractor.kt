/*
 * Declares the dashboard host's operations: refreshing sitting data, observing host events and
 * consuming a pending store review request.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import kotlinx.coroutines.flow.Flow

interface DashboardHostInteractor {
    suspend fun refreshSittingData()
    fun getEventsFlow(): Flow<HostDashboardEvent>
    suspend fun consumeStoreReviewRequest(): Result<Unit>
}
