/*
 * Maps each upfront-offer outcome to a fixed event key and a model object, then hands both to the
 * analytics repository. The three methods are independent and share no state beyond the
 * repository.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.UflOffersEmpty
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

class AnalyticsUpfrontOffersLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsUpfrontOffersLogger {
    override suspend fun logUFLChosen(
        offerCount: Int,
        offerList: List<String?>?,
        offersSeen: Int,
        leadOfferId: String?,
        leadOfferIndex: Int,
        offerType: String?
    ) {
        // Names change here: offerCount becomes offersMade, and leadOfferId and leadOfferIndex
        // become offerChosenId and offerChosenIndex. Named arguments keep this mapping correct
        // even though the constructor lists the index before the id.
        analyticsRepository.logAnalytic(
            "UFL_CHOSEN",
            UflOffersChosenAnalytic(
                offersMade = offerCount,
                offerList = offerList,
                offersSeen = offersSeen,
                offerChosenId = leadOfferId,
                offerChosenIndex = leadOfferIndex,
                offerType = offerType
            )
        )
    }

    override suspend fun logUFLSkipped(
        offerCount: Int,
        offerList: List<String?>?,
        offersSeen: Int
    ) {
        analyticsRepository.logAnalytic(
            "UFL_SKIPPED",
            UflOffersSkippedAnalytic(
                offersMade = offerCount,
                offerList = offerList,
                offersSeen = offersSeen
            )
        )
    }

    override suspend fun logUFLEmpty() {
        // The empty event carries no fields, so an anonymous object of the UflOffersEmpty
        // interface serves as its payload.
        analyticsRepository.logAnalytic(
            "UFL_EMPTY",
            object : UflOffersEmpty {}
        )
    }
}
