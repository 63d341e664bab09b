package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface sets an object that should contain information defining the the carousel slide
 * UI for a lead.
 */
interface UpfrontLeadUI {
    /**
     * Lead provider logo (unique per white label)
     */
    val ufLogoUrl: String

    /**
     * Headline describing the offer from a user standpoint and promise it brings.
     */
    val ufHeadline: String

    /**
     * Offer info to become eligible for claiming the lead (ex: Trial class)
     */
    val ufOffer: String

    /**
     * Image when displayed in the carousel slide.
     */
    val ufOfferImageUrl: String

    /**
     * Available text calling for action reachable in the carousel slide that might
     * send the user to the offer details page or to a secondary form flow depending
     * on displayed content.
     */
    val ufCTA: String

    /**
     * Opt in message in upfront details page
     */
    val ufOptIn: String
}
