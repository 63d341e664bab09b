/*
 * Suspends while the view model's interactor consumes the store-review request.
 */
package dashboard.host

class StoreReviewCoroutine(private val viewModel: DashboardHostViewModel) {
    suspend fun run() {
        viewModel.interactor.consumeStoreReviewRequest()
    }
}
