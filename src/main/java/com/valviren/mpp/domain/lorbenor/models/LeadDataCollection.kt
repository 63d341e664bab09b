package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface sets an object that should contain information defining the property of a lead
 * that's of type [LeadType.GATHER_DATA].
 */
interface LeadDataCollection {
    /**
     * Information for the UI to build the form page
     */
    val dataGathering: DataGathering?

    /**
     * This property holds the value including the unique referral info
     * In case dialer SMS are not supported
     */
    val offerURL: String?
}
