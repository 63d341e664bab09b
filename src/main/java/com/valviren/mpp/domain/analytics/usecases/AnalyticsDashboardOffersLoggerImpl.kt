/*
 * Maps each offer interaction to one logAnalytic call; both methods wrap the same three arguments
 * in an anonymous payload and differ only in event name and payload interface.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.UflOfferChecked
import com.valviren.mpp.domain.analytics.models.UflOffersActivated
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

internal class AnalyticsDashboardOffersLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsDashboardOffersLogger {

    /**
     * No validation happens here: empty ids or types reach the repository unchanged.
     */
    override suspend fun logUFLActivated(offerId: String, isPreselected: Boolean, offerType: String) {
        analyticsRepository.logAnalytic(
            analyticName = "UFL_DASH_ACTIVATE",
            analytic = object : UflOffersActivated {
                override val offerId: String = offerId
                override val offerType: String = offerType
                override val isPreselected: Boolean = isPreselected
            }
        )
    }

    /**
     * Both offerId and offerType are Strings, so a caller that swaps them still compiles but logs
     * the values under the wrong fields.
     */
    override suspend fun logUFLChecked(offerId: String, isPreselected: Boolean, offerType: String) {
        analyticsRepository.logAnalytic(
            analyticName = "UFL_DASH_TRIGGER_PRODUCT_PAGE",
            analytic = object : UflOfferChecked {
                override val offerId: String = offerId
                override val offerType: String = offerType
                override val isPreselected: Boolean = isPreselected
            }
        )
    }

}
