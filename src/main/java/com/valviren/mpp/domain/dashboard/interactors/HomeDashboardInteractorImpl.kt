/*
 * Routes home dashboard calls to three use cases. The component stream comes from the dashboard
 * builder, logout comes from the logout use case, and both offer actions go to the lead-consuming
 * use case. All results are returned without mapping.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.usecases.HomeDashboardBuilderUseCase
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCase
import kotlinx.coroutines.flow.Flow

internal class HomeDashboardInteractorImpl(
    private val homeDashboardBuilderUseCase: HomeDashboardBuilderUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val consumeLeadUseCase: ConsumeLeadUseCase
) : HomeDashboardInteractor {
    override suspend fun getDataFlow(): Flow<List<DashboardComponentData>> {
        return homeDashboardBuilderUseCase.getDataFlow()
    }

    override suspend fun logout(): ResultWrapper<Unit> {
        return logoutUseCase.logout()
    }

    override suspend fun activateOffer(offerId: String) : ResultWrapper<Unit> {
        // Activating an offer reuses lead consumption, passing the offer id and null as the second
        // argument.
        return consumeLeadUseCase.consumeLead(offerId, null)
    }

    override suspend fun logOfferCheckup(offerId: String) : ResultWrapper<Unit> {
        return consumeLeadUseCase.logOfferCheckup(offerId)
    }
}
