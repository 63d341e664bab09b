/*
 * Contract for the lead bottom drawer: loading call-to-action details for a lead, and activating
 * an offer with optional consent text.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.CTADetails

interface LeadDetailsBottomDrawerInteractor {
    suspend fun getCTADetails(leadId: String): ResultWrapper<CTADetails>
    suspend fun activateOffer(offerId: String, consentText: String?): ResultWrapper<Unit>
}
