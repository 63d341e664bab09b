/*
 * Wraps a dashboard lead for a card and routes its clicks by lead subtype. Form leads send a
 * StartLeadFormsEvent through onFormClick, and link leads go to onLinkClick with a CaptureLambda.
 * Details leads call onDetailsClick and then send a StartLeadDetailsEvent.
 * DashboardLeadViewHolder's listener calls reset() as the click entry point.
 */
package app.leads

import android.os.SystemClock
import app.dashboard.CardType
import app.events2.StartLeadDetailsEvent
import app.events2.StartLeadFormsEvent
import app.ui.drawing.CaptureLambda
import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead
import com.valviren.mpp.domain.lorbenor.uimodels.DetailsDashboardLead
import com.valviren.mpp.domain.lorbenor.uimodels.FormDashboardLead
import com.valviren.mpp.domain.lorbenor.uimodels.LinkDashboardLead

/**
 * Holds a [DashboardLead], which holds data available to a layout element, and handles
 * clicks on it.
 */
class DashboardLeadClickHandler(
    val data: DashboardLead, override val type: CardType, val onFormClick: (Any) -> (Unit),
    private val onDetailsClick: (DashboardLead) -> (Unit),
    private val onLinkClick: (DashboardLead, CaptureLambda) -> (Unit)
): DashboardLeadHandler {
    override fun getDashboardLead(): DashboardLead = data
    /**
     * Holds the elapsed-realtime time of the last accepted click, and its starting value of 0 lets
     * the first click through.
     */
    private var lastClickTime = 0L

    companion object {}

    override fun reset() {
        // Ignores clicks that follow the previous one within a second.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        // A lead that is none of the three subtypes does nothing, but it still updates
        // lastClickTime.
        if (data is FormDashboardLead) {
            onFormClick.invoke(StartLeadFormsEvent(data.leadId))
        } else if (data is LinkDashboardLead) {
            onLinkClick(data, CaptureLambda(this, data, 5))
        } else if (data is DetailsDashboardLead) {
            onDetailsClick.invoke(data)
            onFormClick.invoke(StartLeadDetailsEvent(data.leadId))
        }
    }
}
