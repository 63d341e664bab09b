/*
 * Holds the offer counts and the offer list for a skipped upfront-offers event.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.UFLOffersSkipped

internal class UflOffersSkippedAnalytic(
    override val offersMade: Int,
    override val offerList: List<String?>?,
    override val offersSeen: Int
) : UFLOffersSkipped
