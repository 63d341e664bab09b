/*
 * Thin facade over two use cases for the lead bottom drawer. CTA details come from
 * LeadDetailsUseCase and offer activation from ConsumeLeadUseCase. Both results are returned
 * unchanged, and the two methods share no state, so they can be called in any order.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.CTADetails
import com.valviren.mpp.domain.lorbenor.usecases.ConsumeLeadUseCase
import com.valviren.mpp.domain.lorbenor.usecases.LeadDetailsUseCase

class LeadDetailsBottomDrawerInteractorImpl(
    private val consumeLeadUseCase: ConsumeLeadUseCase,
    private val leadDetailsUseCase: LeadDetailsUseCase
) : LeadDetailsBottomDrawerInteractor {

    override suspend fun getCTADetails(leadId: String): ResultWrapper<CTADetails> =
        leadDetailsUseCase.getCTADetails(leadId)

    /**
     * Activating an offer is done by consuming the lead: offerId is handed to consumeLead
     * positionally, and a null consentText is forwarded as null.
     */
    override suspend fun activateOffer(offerId: String, consentText: String?): ResultWrapper<Unit> =
        consumeLeadUseCase.consumeLead(offerId, consentText)
}
