package app.zaltara

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.valsavel.ValsaVelConfig
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.interactors.UpfrontValsaVelInteractor
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpfrontOffersViewModel constructor(
  private val savedState: SavedStateHandle,
  valsaVelConfig: ValsaVelConfig,
  internal val interactor: UpfrontValsaVelInteractor
) : ViewModel() {

  companion object {
    private const val UPFRONT_STATE_KEY = "UPFRONT_STATE_KEY"
    private const val OFFERS_SEEN_KEY = "OFFERS_SEEN_KEY"
  }

  private val delayMillis = 1500L

  /**
   * Backed by the saved state, so the current step survives process death; Loading is only the
   * initial value when nothing was saved.
   */
  internal val state =
    savedState.getLiveData<UpfrontOffersScreenState>(UPFRONT_STATE_KEY, UpfrontOffersScreenState.Loading)

  val errorEvent = MutableLiveData<SingleEvent<AppError>>()

  /**
   * Accepting and Skipping show the same loading screen as Loading; distinctUntilChanged stops
   * moving between them from re-emitting Loading.
   */
  val uiState = state.map {
    when (it) {
      UpfrontOffersScreenState.Loading,
      UpfrontOffersScreenState.Accepting,
      UpfrontOffersScreenState.Skipping -> ScreenState.Loading
      UpfrontOffersScreenState.Done -> ScreenState.Ready
    }
  }.distinctUntilChanged()

  internal val leads = MutableLiveData<List<OfferViewModel>>()
  val upfrontOffers = leads
  val offersCount = upfrontOffers.map { it.size }
  /**
   * A fresh SingleEvent is built on every state change, so each offer sees a new label once even
   * when the label text repeats.
   */
  val loadingLabel = state.map {
    when (it) {
      UpfrontOffersScreenState.Loading -> SingleEvent(UfOffersLoadingLabel.Loading)
      UpfrontOffersScreenState.Accepting -> SingleEvent(UfOffersLoadingLabel.Processing)
      UpfrontOffersScreenState.Skipping,
      UpfrontOffersScreenState.Done -> SingleEvent(UfOffersLoadingLabel.All)
    }
  }

  init {
    viewModelScope.launch {
      state.value = UpfrontOffersScreenState.Loading

      // The request starts before the delay, so the loading screen lasts at least 1.5 seconds, or
      // longer if the call is slower.
      val leadsCall = async { interactor.getUpfrontLeads() }
      delay(delayMillis)
      val leadsResponse = leadsCall.await()

      when (leadsResponse) {
        is ResultWrapper.Success -> {
          val offers = leadsResponse.data
          val total = offers.size
          leads.value = offers.mapIndexed { index, offer ->
            OfferViewModel(
              offerId = offer.leadId,
              imageUrl = offer.upfrontLeadUI.ufOfferImageUrl,
              logoUrl = offer.upfrontLeadUI.ufLogoUrl,
              headline = offer.upfrontLeadUI.ufHeadline,
              offer = offer.upfrontLeadUI.ufOffer,
              optIn = offer.upfrontLeadUI.ufOptIn,
              cta = offer.upfrontLeadUI.ufCTA,
              position = index,
              total = total,
              onSelectedCallback = ::saveSelectedOffer,
              loadingLabel = loadingLabel
            )
          }
        }
        is ResultWrapper.Error -> errorEvent.value = SingleEvent(APIError)
      }
      // Reached on both success and error, so the screen always leaves loading once the call
      // returns.
      state.value = UpfrontOffersScreenState.Done
    }
  }

  fun saveSelectedOffer(offerId: String) {
    viewModelScope.launch { selectOffer(this@UpfrontOffersViewModel, offerId) }
  }

  /**
   * Defaults to 0 when nothing has been stored under the key.
   */
  fun getOffersSeen() = savedState.get<Int>(OFFERS_SEEN_KEY) ?: 0
}
