package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface sets a general schema for a classic lead (offer proposition)
 */
interface Lead {
    /**
     * This property should maps to a generated id
     */
    val id: String
    /**
     * Decides which flow the lead triggers; GATHER_DATA leads carry their form through
     * details.dataGathering.
     */
    val type: LeadType
    val details: LeadDetails
}
