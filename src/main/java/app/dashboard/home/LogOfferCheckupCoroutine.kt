/*
 * Records an offer checkup for the lead's id through the interactor.
 */
package app.dashboard.home

import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead

internal suspend fun DashboardViewModel.logOfferCheckupCoroutine(lead: DashboardLead) {
    interactor.logOfferCheckup(lead.leadId)
}
