/*
 * Coordinates the upfront offers flow. UpfrontLorbeNorUseCase lists the leads and accepts an
 * offer, and AnalyticsUpfrontOffersLogger records what the user chose or skipped. On accept, the
 * lead is also read from LorbeNorRepository to get its type name for the event. The acceptance
 * result is what the caller gets back, and logging does not alter it.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsUpfrontOffersLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.isSuccess
import com.valviren.mpp.domain.lorbenor.models.Lead
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.uimodels.UpfrontLead
import com.valviren.mpp.domain.lorbenor.usecases.UpfrontLorbeNorUseCase

class UpfrontValsaVelInteractorImpl(
    private val upfrontUseCase: UpfrontLorbeNorUseCase,
    private val lorbeNorRepository: LorbeNorRepository,
    private val logger: AnalyticsUpfrontOffersLogger
) : UpfrontValsaVelInteractor {

    override suspend fun getLeads(): ResultWrapper<List<UpfrontLead>> {
        return upfrontUseCase.getLeads()
    }

    override suspend fun acceptLeadOffer(
        offerCount: Int,
        offerList: List<String>,
        offersSeen: Int,
        leadOfferId: String,
        leadOfferIndex: Int
    ): ResultWrapper<Unit> {
        // Acceptance runs before the lead lookup, so the offer is already accepted by the time the
        // lookup below happens.
        val acceptLeadOffer = upfrontUseCase.acceptLeadOffer(leadOfferId)
        val leadForId = lorbeNorRepository.getLeadForId(leadOfferId)
        // This requires the lookup to return Success, because any other wrapper makes the cast
        // throw. The offer type is the lead type's serializedName, and it is read even when
        // acceptance failed.
        val offerType = (leadForId as ResultWrapper.Success<Lead>).data.type.serializedName
        // The chosen event is logged only when acceptance succeeds; a failed accept is returned to
        // the caller with no event.
        if (acceptLeadOffer.isSuccess()) {
            logger.logUFLChosen(
                offerCount = offerCount,
                offerList = offerList,
                offersSeen = offersSeen,
                leadOfferId = leadOfferId,
                leadOfferIndex = leadOfferIndex,
                offerType = offerType
            )
        }
        return acceptLeadOffer
    }

    override suspend fun skipOffer(offerCount: Int, offerList: List<String>, offersSeen: Int) {
        // Skipping only records analytics; no use case or repository is told about it.
        logger.logUFLSkipped(offerCount, offerList, offersSeen)
    }
}
