/*
 * Holds the fields of a chosen upfront-offer event; offerChosenIndex comes before offerChosenId,
 * so callers should pass them by name.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.UflOffersChosen

internal class UflOffersChosenAnalytic(
    override val offersMade: Int,
    override val offerList: List<String?>?,
    override val offersSeen: Int,
    override val offerChosenIndex: Int,
    override val offerChosenId: String?,
    override val offerType: String?
) : UflOffersChosen
