package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface (corresponding to a data model) sets an object that should might fields in case a user
 * wished to get more information about an offer we have presented him with.
 */
interface OfferDetailsPage {
    /**
     * Header for the page showcasing additional information
     */
    val offerInfoHeader: String?

    /**
     * Click to action element for the offer details page
     * Clicking results in the user being redirected to the associated form flow
     * relevant to the type of lead.
     */
    val offerInfoCTA: String?

    /**
     * Opt in message in upfront details page
     */
    val offerInfoConsentOptIn: String?

    /**
     * Additional optional arbitrary information for an directly accessible module.
     * May be displayed depending on the type of lead
     */
    val detailsWebUrl: String?
}
