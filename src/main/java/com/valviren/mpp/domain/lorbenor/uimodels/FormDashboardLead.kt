package com.valviren.mpp.domain.lorbenor.uimodels

import com.valviren.mpp.domain.lorbenor.models.DashboardLeadUI

/**
 * Representing an Dashboard card data model of type Form
 */
class FormDashboardLead(
    leadId: String,
    dashboardLeadUI: DashboardLeadUI
) : DashboardLead(leadId, dashboardLeadUI)
