package app.leads;

import app.dashboard.CardItem;

import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead;

/**
 * A dashboard CardItem that provides a DashboardLead.
 */
public interface DashboardLeadHandler extends CardItem {
    void reset();

    DashboardLead getDashboardLead();
}
