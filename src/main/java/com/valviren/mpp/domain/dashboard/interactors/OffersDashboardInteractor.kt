/*
 * Declares the offers dashboard's operations: a stream of component data, plus activating an offer
 * and logging an offer checkup, both by offer id.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow

interface OffersDashboardInteractor {
    suspend fun getDataFlow(): Flow<List<DashboardComponentData>>
    suspend fun activateOffer(offerId: String): ResultWrapper<Unit>
    suspend fun logOfferCheckup(offerId: String): ResultWrapper<Unit>
}
