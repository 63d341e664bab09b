package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface sets an object that should contain information defining lead display logic
 * promotion by country.
 */
interface CountryLeadDisplayLogic {
    /**
     * ISO code for the country to which this display logic applies
     */
    val countryISO: String

    /**
     * Repartition mapped to each motivation containing all associated lead ids
     */
    val leadsByMotivationList: List<LeadsByMotivation>
}
