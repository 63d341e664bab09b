package com.valviren.mpp.domain.lorbenor.models

/**
 * This interface sets an object that should contain information defining the property of a specific
 * lead.
 */
interface LeadDetails : LeadMotivations, LeadDataCollection, UpfrontLeadUI, DashboardLeadUI,
    OfferDetailsPage
