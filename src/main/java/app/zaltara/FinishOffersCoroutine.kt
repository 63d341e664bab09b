/*
 * Skips all the upfront offers: it shows the Skipping state and reports every offer id, the count
 * and the pages seen to the interactor, then always emits SkippedError and finishes.
 */
package app.zaltara

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.finishOffers(viewModel: UpfrontOffersViewModel) {

  viewModel.state.value = UpfrontOffersScreenState.Skipping
  val allOffersIds = viewModel.leads.value?.map { it.offerId } ?: emptyList()
  val offersCount = viewModel.offersCount.value ?: 1

  val skipCall = async { viewModel.interactor.skipOffer(offersCount, allOffersIds, viewModel.getOffersSeen()) }
  skipCall.await()

  // The skip call's result is not read; this line runs once the call returns.
  viewModel.errorEvent.value = SingleEvent(SkippedError)
  viewModel.state.value = UpfrontOffersScreenState.Done
}
