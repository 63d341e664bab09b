package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface sets an object that should contain information defining the the dashboard slide
 * UI for a lead.
 */
interface DashboardLeadUI {
    /**
     * Image fetched when exposure logic has determined that this lead can be exposed in the
     * dashboard.
     */
    val dashboardImageUrl: String

    /**
     * Lead provider logo (unique per white label)
     */
    val dashboardLogoUrl: String

    /**
     * Product info present in the dashboraord if a card is shown
     */
    val dashboardProduct: String

    /**
     * Product main selling points shown above the product usage info message
     */
    val dashboardInfo: String

    /**
     * The CTA that triggers the lead flow (be it either data gathering or dumb link)
     * from the dashboard
     */
    val dashboardCTA: String
}
