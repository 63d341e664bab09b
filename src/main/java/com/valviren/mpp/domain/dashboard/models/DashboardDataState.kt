/*
 * Immutable snapshot of dashboard inputs: the user, consumed lead ids, scored and all sittings,
 * orders, and spoken and writing test availability.
 */
package com.valviren.mpp.domain.dashboard.models

import com.valviren.mpp.domain.core.models.User
import com.valviren.mpp.domain.payment.models.Order
import app.flow.sittings.ExtendedScores
import app.flow.sittings.Sitting

data class DashboardDataState(
    val user: User,
    val consumedLeadIds: List<String>,
    val scoredSittings: List<ExtendedScores>,
    val allSittings: List<Sitting>,
    val orders: List<Order>,
    val isSpokenTestAvailable: Boolean,
    val isWritingTestAvailable: Boolean,
)
