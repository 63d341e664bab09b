package com.valviren.mpp.domain.lorbenor.uimodels

import com.valviren.mpp.domain.lorbenor.models.DashboardLeadUI

/**
 * Representing an Dashboard card data model of type Details
 */
data class DetailsDashboardLead(
    override val leadId: String,
    override val dashboardLeadUI: DashboardLeadUI
) : DashboardLead(leadId, dashboardLeadUI)
