/*
 * Builds the learn dashboard state from the lead-user-list component data, and passes offer
 * activation and offer-checkup logging to the lead-consuming use case. Loading the dashboard
 * always wraps the list in a success result, while the two offer calls return the use case's
 * result unchanged.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.dashboard.models.DashboardComponentName
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.uimodels.LearnDashboardState
import com.valviren.mpp.domain.dashboard.usecases.DashboardComponentDataBuilderUseCase
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCase

class LearnDashboardInteractorImpl(
    private val consumeLeadUseCase: ConsumeLeadUseCase,
    private val componentBuilderUseCase: DashboardComponentDataBuilderUseCase,
) : LearnDashboardInteractor {
    /**
     * Requests only the LEAD_USER_LIST components and copies them into a new list, so an empty
     * builder result gives a dashboard with no components.
     */
    suspend fun createDashboardDataList(): List<DashboardComponentData> {
        val data = mutableListOf<DashboardComponentData>()

        componentBuilderUseCase.getDashboardComponentDataList(DashboardComponentName.LEAD_USER_LIST)
            .let {
                data.addAll(it )
            }
        return data
    }

    override suspend fun getLearnDashboardComponentData(): ResultWrapper<LearnDashboardState> {
        val data = createDashboardDataList()
        // No error result is produced here; an exception from the builder propagates to the
        // caller.
        return LearnDashboardState(data).toSuccess()
    }

    override suspend fun activateOffer(leadId: String): ResultWrapper<Unit> {
        // The product id is passed as null, so the lead id alone identifies the offer being
        // consumed.
        return consumeLeadUseCase.consumeLead(
            leadId = leadId,
            productId = null
        )
    }

    override suspend fun logOfferCheckup(leadId: String): ResultWrapper<Unit> {
        return consumeLeadUseCase.logOfferCheckup(leadId)
    }
}
