/*
 * Host dashboard events: one carries a sitting id, and one requests a store review.
 */
package com.valviren.mpp.domain.dashboard.models

sealed class HostDashboardEvent {
    data class SpokenQuaraVo(val sittingId: String) : HostDashboardEvent()

    object RequestStoreReview : HostDashboardEvent()
}
