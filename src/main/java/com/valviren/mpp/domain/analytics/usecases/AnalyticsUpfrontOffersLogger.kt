/*
 * Declares the three upfront-offer outcomes that get logged: an offer chosen, the offers skipped,
 * or no offers at all.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsUpfrontOffersLogger {
    suspend fun logUFLChosen(
        offerCount: Int,
        offerList: List<String?>?,
        offersSeen: Int,
        leadOfferId: String?,
        leadOfferIndex: Int,
        offerType: String?
    )

    /**
     * Takes the same counts as logUFLChosen, without the chosen offer.
     */
    suspend fun logUFLSkipped(
        offerCount: Int,
        offerList: List<String?>?,
        offersSeen: Int
    )

    suspend fun logUFLEmpty()
}
