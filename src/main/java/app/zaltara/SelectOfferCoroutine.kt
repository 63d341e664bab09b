/*
 * Accepts one offer: it shows the Accepting state and sends the interactor every offer id, the
 * count, the pages seen and the chosen offer's position, then reports NoError or AcceptedError and
 * finishes.
 */
package app.zaltara

import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.selectOffer(
  viewModel: UpfrontOffersViewModel,
  selectedOfferId: String
) {
  viewModel.state.value = UpfrontOffersScreenState.Accepting
  val allOffersIds = viewModel.leads.value?.map { it.offerId } ?: emptyList()
  val offersCount = viewModel.offersCount.value ?: 1
  // This is -1 when the chosen id is not among the loaded leads, for example if no leads were
  // mapped.
  val index = allOffersIds.indexOf(selectedOfferId)

  val acceptCall = async {
    viewModel.interactor.acceptLeadOffer(
      offersCount,
      allOffersIds,
      viewModel.getOffersSeen(),
      selectedOfferId,
      index
    )
  }

  when (acceptCall.await()) {
    is ResultWrapper.Success -> viewModel.errorEvent.value = SingleEvent(NoError)
    is ResultWrapper.Error -> viewModel.errorEvent.value = SingleEvent(AcceptedError)
  }
  viewModel.state.value = UpfrontOffersScreenState.Done
}
