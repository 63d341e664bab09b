/*
 * Routes dashboard offer actions to two use cases: activating an offer and logging an offer
 * checkup both go to the lead use case, with the offer id used as the lead id, while the component
 * list flow comes straight from the dashboard builder.
 */
package com.valviren.mpp.domain.dashboard.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import com.valviren.mpp.domain.dashboard.usecases.OffersDashboardBuilderUseCase
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCase
import kotlinx.coroutines.flow.Flow

class OffersDashboardInteractorImpl(
    private val consumeLeadUseCase: ConsumeLeadUseCase,
    private val offersDashboardBuilderUseCase: OffersDashboardBuilderUseCase,
) : OffersDashboardInteractor {

    /**
     * The offer id becomes the consumed lead id, and consent text is always passed as null.
     */
    override suspend fun activateOffer(offerId: String): ResultWrapper<Unit> = consumeLeadUseCase.consumeLead(consumedLeadId = offerId, consentText = null)

    override suspend fun getDataFlow(): Flow<List<DashboardComponentData>> = offersDashboardBuilderUseCase.getDataFlow()
    override suspend fun logOfferCheckup(offerId: String): ResultWrapper<Unit> = consumeLeadUseCase.logOfferCheckup(leadId = offerId)
}
