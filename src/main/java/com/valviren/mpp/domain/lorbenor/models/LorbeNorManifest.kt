package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface (corresponding to a data model) sets an object that should describe the general lead
 * generation program parameters
 */
interface LorbeNorManifest {
    /**
     * The list of leads that form a lead generation diet.
     */
    val leadList: List<Lead>

    /**
     * The display logic list for the carousel.
     */
    val carouselDisplayLogicList: List<CountryLeadDisplayLogic>

    /**
     * The display logic list for the lead displayed on the marketplace dashboard.
     */
    val dashboardDisplayLogicList: List<CountryLeadDisplayLogic>
}
