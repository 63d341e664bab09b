/*
 * Turns a lead fetched by id into UI data: either its call-to-action details or its downloaded web
 * page. Both methods fetch the lead first and return a repository Error as it is. getLeadDetails
 * also returns a download Error as it is.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.WebPageProvider
import com.valviren.mpp.domain.lorbenor.models.Lead
import com.valviren.mpp.domain.lorbenor.models.LeadType
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.uimodels.CTADetails
import com.valviren.mpp.domain.lorbenor.uimodels.LeadInfo
import com.valviren.mpp.domain.lorbenor.uimodels.OfferDetailsCTAResolution

internal class LeadDetailsUseCaseImpl (
    private val webPageProvider: WebPageProvider,
    private val lorbeNorRepository: LorbeNorRepository
) : LeadDetailsUseCase {

    override suspend fun getCTADetails(leadId: String) =
        when (val result = lorbeNorRepository.getLeadForId(leadId)) {
            is ResultWrapper.Success -> {
                val data = result.data
                val offerOpenResolution = when (data.type) {
                    // Only DUMB_LINK leads get an OpenLink resolution, and they must carry an
                    // offerURL or the `!!` throws. Every other lead type leaves ctaResolution
                    // null.
                    LeadType.DUMB_LINK -> OfferDetailsCTAResolution.OpenLink(data.details.offerURL!!)
                    else -> null
                }
                // The header and CTA text must be set or the call throws, while the consent opt-in
                // is passed on as stored.
                CTADetails(
                    headerText = data.details.offerInfoHeader!!,
                    ctaText = data.details.offerInfoCTA!!,
                    consentInfo = data.details.offerInfoConsentOptIn,
                    ctaResolution = offerOpenResolution
                ).toSuccess()
            }
            is ResultWrapper.Error -> result
        }

    override suspend fun getLeadDetails(leadId: String) =
        when (val result = lorbeNorRepository.getLeadForId(leadId)) {
            is ResultWrapper.Success -> {
                val lead = result.data
                // The page is downloaded again on every call, and the lead must have a
                // detailsWebUrl. The result keeps the requested leadId, not the stored lead's id.
                when (val htmlResult = webPageProvider.download(lead.details.detailsWebUrl!!)) {
                    is ResultWrapper.Success -> LeadInfo(
                        id = leadId,
                        type = lead.type,
                        pageWebContent = htmlResult.data
                    ).toSuccess()
                    is ResultWrapper.Error -> htmlResult
                }
            }
            is ResultWrapper.Error -> result
        }
}
