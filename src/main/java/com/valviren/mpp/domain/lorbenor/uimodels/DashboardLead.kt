package com.valviren.mpp.domain.lorbenor.uimodels

import com.valviren.mpp.domain.lorbenor.models.DashboardLeadUI

/**
 * Representing an Dashboard card data model
 * @param leadId identifier for the lead,
 * @param dashboardLeadUI UI item to display
 * @param isPreselected for dashboard card preselected state
 */
open class DashboardLead(
    open val leadId: String,
    open val dashboardLeadUI: DashboardLeadUI,
    var isPreselected: Boolean = false,
)
