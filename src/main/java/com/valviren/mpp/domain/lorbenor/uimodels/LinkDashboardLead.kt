package com.valviren.mpp.domain.lorbenor.uimodels

import com.valviren.mpp.domain.lorbenor.models.DashboardLeadUI

/**
 * Representing an Dashboard card data model of type Link
 */
data class LinkDashboardLead(
    override val leadId: String,
    override val dashboardLeadUI: DashboardLeadUI,
    val offerUrl: String,
) : DashboardLead(leadId, dashboardLeadUI)
