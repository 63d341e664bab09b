/*
 * Suspends while the view model's interactor refreshes the sitting data.
 */
package dashboard.host

class RefreshSittingDataCoroutine(private val viewModel: DashboardHostViewModel) {
    suspend fun run() {
        viewModel.interactor.refreshSittingData()
    }
}
