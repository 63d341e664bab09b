package com.valviren.features.dashboard.host

import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent

/**
 * Takes the dashboard host's store events to the screens they open: the app's navigator, `navigation.ValsaVelNavigator`
 * (the host's lookup, `DashboardDependencyProvider` 0, resolves it).
 */
interface DashboardNavigator {
    fun handle(fragment: DashboardHostFragment, event: HostDashboardEvent)
}
