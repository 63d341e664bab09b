/*
 * Delegates logout to the interactor and returns whatever that call returns.
 */
package app.dashboard.home

internal suspend fun DashboardViewModel.logoutCoroutine() = interactor.logout()
