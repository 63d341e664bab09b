package com.valviren.mpp.domain.lorbenor.models

import com.valviren.mpp.domain.profiling.models.Motivation

/**
 * This interface sets an object that should contain information defining the property of a specific
 * lead.
 */
interface LeadMotivations {
    /**
     * This property should give indication on which motivation associated to a user this lead is
     * most relevant of.
     */
    val associatedMotivations: List<Motivation>
}
