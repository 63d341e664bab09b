/*
 * Declares one stream of spoken-celebration dashboard events for callers to collect.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import kotlinx.coroutines.flow.Flow

interface SpokenCelebrationTrackingUseCase {


    /**
     * Stream of host dashboard events.
     */
    fun navEventsFlow(): Flow<HostDashboardEvent.SpokenQuaraVo>
}
