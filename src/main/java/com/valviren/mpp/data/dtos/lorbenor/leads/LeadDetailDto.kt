/*
 * Decodes a lead's detail payload from JSON and exposes it through the domain LeadDetails
 * interface. Wire keys map to properties by SerialName, and the pd_ fields become null when their
 * keys are absent. Motivations are converted to domain models on each read. Four image and logo
 * URLs are kept raw in underscore-prefixed fields and passed through a host rewrite whenever they
 * are read.
 */
package com.valviren.mpp.data.dtos.lorbenor.leads

import com.valviren.mpp.data.dtos.profiling.MotivationSerializer
import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto
import com.valviren.mpp.domain.lorbenor.models.LeadDetails
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LeadDetailDto(
    @SerialName("motivation") val motivation: List<@Serializable(with = MotivationSerializer::class) MotivationTypeDto>,
    @SerialName("optional_offer_url") override val offerURL: String?,
    @SerialName("optional_gathering") override val dataGathering: DataGatheringDto?,
    @SerialName("uf_offer_image_url") val _ufOfferImageUrl: String,
    @SerialName("uf_logo_url") val _ufLogoUrl: String,
    @SerialName("uf_headline") override val ufHeadline: String,
    @SerialName("uf_offer") override val ufOffer: String,
    @SerialName("uf_opt_in") override val ufOptIn: String,
    @SerialName("uf_cta") override val ufCTA: String,
    @SerialName("db_image") val _dashboardImage: String,
    @SerialName("db_logo") val _dashboardLogo: String,
    @SerialName("db_product") override val dashboardProduct: String,
    @SerialName("db_info") override val dashboardInfo: String,
    @SerialName("db_cta") override val dashboardCTA: String,
    @SerialName("pd_url") override val detailsWebUrl: String? = null,
    @SerialName("pd_info") override val offerInfoHeader: String? = null,
    @SerialName("pd_cta") override val offerInfoCTA: String? = null,
    @SerialName("pd_opt_in") override val offerInfoConsentOptIn: String? = null,
): LeadDetails {

    companion object {
        private const val CORRECT_BASE_URL = "storage.googleapis.com"
        private const val WRONG_BASE_URL = "storage.cloud.google.com"
    }

    /**
     * Mapped anew on every read, so an empty list gives an empty list.
     */
    override val associatedMotivations: List<Motivation>
        get() = motivation.map { it.toMotivation() }

    /**
     * These getters recompute from the raw field each time, so the rewritten URL is never stored.
     */
    override val dashboardImageUrl: String get() = getFixedURL(_dashboardImage)
    override val dashboardLogoUrl: String get() = getFixedURL(_dashboardLogo)
    override val ufLogoUrl: String get() = getFixedURL(_ufLogoUrl)
    override val ufOfferImageUrl: String get() = getFixedURL(_ufOfferImageUrl)

    // Swaps the wrong storage host for the correct one, if present.
    private fun getFixedURL(url: String): String {
        return if (url.contains(WRONG_BASE_URL)) {
            url.replace(WRONG_BASE_URL, CORRECT_BASE_URL)
        } else {
            url
        }
    }
}
