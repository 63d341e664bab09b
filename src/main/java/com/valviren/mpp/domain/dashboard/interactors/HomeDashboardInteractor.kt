/*
 * Declares the home dashboard's operations: a stream of component data, logout, and two offer
 * actions keyed by an offer id, each action reporting through ResultWrapper.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow

interface HomeDashboardInteractor {
    suspend fun getDataFlow(): Flow<List<DashboardComponentData>>
    suspend fun logout(): ResultWrapper<Unit>
    suspend fun activateOffer(offerId: String): ResultWrapper<Unit>
    suspend fun logOfferCheckup(offerId: String): ResultWrapper<Unit>
}
