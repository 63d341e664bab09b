package dashboard.host

import com.valviren.features.dashboard.host.DashboardHostFragment

/**
 * Run once the learn tooltip is shown: the dashboard's sitting data is refreshed or fetched.
 */
suspend fun DashboardHostFragment.dashboardSetup() = viewModel.refreshOrFetchSittingData()
