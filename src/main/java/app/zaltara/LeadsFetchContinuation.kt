/*
 * Suspends on the view model's interactor to fetch leads and returns whatever that call yields.
 */
package app.zaltara

class LeadsFetchContinuation(val viewModel: UpfrontOffersViewModel) {
    suspend fun invoke(): Any? {
        return viewModel.interactor.getLeads()
    }
}
