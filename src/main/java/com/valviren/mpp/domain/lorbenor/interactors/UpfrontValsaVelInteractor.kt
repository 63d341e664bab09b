/*
 * Contract for the upfront offers screen: list leads, accept one offer, or skip. Offer counts, ids
 * and seen counts are supplied by the caller for analytics.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.UpfrontLead

interface UpfrontValsaVelInteractor {
    suspend fun getLeads(): ResultWrapper<List<UpfrontLead>>
    suspend fun acceptLeadOffer(
        offerCount: Int,
        offerList: List<String>,
        offersSeen: Int,
        leadOfferId: String,
        leadOfferIndex: Int
    ): ResultWrapper<Unit>
    suspend fun skipOffer(offerCount: Int, offerList: List<String>, offersSeen: Int)
}
