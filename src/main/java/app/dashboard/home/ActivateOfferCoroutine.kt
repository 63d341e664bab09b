/*
 * Activates the lead's offer through the interactor, then passes the same lead to onResult.
 */
package app.dashboard.home

import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead

internal suspend fun DashboardViewModel.activateOfferCoroutine(lead: DashboardLead, onResult: (DashboardLead) -> Unit) {
    interactor.activateOffer(lead.leadId)
    onResult(lead)
}
