/*
 * Runs the upfront offers screen. On creation it fetches leads and holds the Loading state for at
 * least 1.5 s, then wraps each lead in an OfferViewModelImpl whose selection starts selectOffer.
 * The screen step is kept in SavedStateHandle and mapped to a ScreenState, a button-enable flag
 * and a label. Errors go out as SingleEvent values. The pages-seen count is also saved: doOnNext
 * raises it, and the accept and skip coroutines read it.
 */
package app.zaltara

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.offer.adapter.OfferViewModelImpl
import app.valsavel.ValsaVelConfig
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.interactors.UpfrontValsaVelInteractor
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UpfrontOffersViewModel constructor(
  private val savedState: SavedStateHandle,
  valsaVelConfig: ValsaVelConfig,
  internal val interactor: UpfrontValsaVelInteractor
) : ViewModel() {

  companion object {
    private const val UPFRONT_STATE_KEY = "UPFRONT_STATE_KEY"
    private const val OFFERS_SEEN_KEY = "OFFERS_SEEN_KEY"
  }

  /**
   * This is the minimum time Loading is shown. The leads call runs alongside it, so the wait is
   * the larger of 1500 ms and the call's duration.
   */
  private val delayMillis = 1500L

  /**
   * The step is stored in saved state. The Loading default applies only when nothing was saved,
   * but init sets Loading again on every creation.
   */
  internal val state =
    savedState.getLiveData<UpfrontOffersScreenState>(UPFRONT_STATE_KEY, UpfrontOffersScreenState.Loading)

  val errorEvent = MutableLiveData<SingleEvent<AppError>>()

  /**
   * Accepting and Skipping map to Loading, just as Loading does. distinctUntilChanged drops
   * repeats, so a Loading to Accepting change emits nothing here.
   */
  val uiState = state.map {
    when (it) {
      UpfrontOffersScreenState.Loading,
      UpfrontOffersScreenState.Accepting,
      UpfrontOffersScreenState.Skipping -> ScreenState.Loading
      UpfrontOffersScreenState.Done -> ScreenState.Ready
    }
  }.distinctUntilChanged()

  internal val leads = MutableLiveData<List<OfferViewModelImpl>>()
  val upfrontOffers = leads
  /**
   * This stays null until leads are set, so the coroutines fall back to a count of 1.
   */
  val offersCount = upfrontOffers.map { it.size }
  /** True once the screen is ready: its next button and the offers' buttons are enabled by it. */
  val loading = uiState.map { it == ScreenState.Ready }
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

      val leadsCall = async { interactor.getLeads() }
      delay(delayMillis)
      // If getLeads outlasts the delay, this await suspends for the remaining time.
      val leadsResponse = leadsCall.await()

      when (leadsResponse) {
        is ResultWrapper.Success -> {
          val offers = leadsResponse.data
          val total = offers.size
          // Each offer gets its position and the total, so the second of three gets index 1 and
          // offerCount 3. All offers share the loading flag that enables their buttons.
          leads.value = offers.mapIndexed { index, offer ->
            OfferViewModelImpl(
              offerId = offer.leadId,
              advertImageUrl = offer.upfrontLeadUI.ufOfferImageUrl,
              logoImageUrl = offer.upfrontLeadUI.ufLogoUrl,
              title = offer.upfrontLeadUI.ufHeadline,
              message = offer.upfrontLeadUI.ufOffer,
              smallPrint = offer.upfrontLeadUI.ufOptIn,
              button = offer.upfrontLeadUI.ufCTA,
              index = index,
              offerCount = total,
              onOfferSelected = ::saveSelectedOffer,
              isUIEnabledLiveData = loading
            )
          }
        }
        is ResultWrapper.Error -> errorEvent.value = SingleEvent(APIError)
      }
      // This runs after both success and error, so the screen leaves Loading even when no leads
      // arrive.
      state.value = UpfrontOffersScreenState.Done
    }
  }

  fun saveSelectedOffer(offerId: String) {
    // The selection runs in viewModelScope, so it is cancelled if the view model is cleared.
    viewModelScope.launch { selectOffer(this@UpfrontOffersViewModel, offerId) }
  }

  fun getOffersSeen() = savedState.get<Int>(OFFERS_SEEN_KEY) ?: 0

  /** The pager's selected page: the offers seen count the pages shown so far. */
  fun doOnNext(position: Int) {
    // The count only ever rises: pages 0, 2 and then 1 store 1, 3 and then 3.
    if (position + 1 > getOffersSeen()) savedState[OFFERS_SEEN_KEY] = position + 1
  }

  /**
   * The screen's view states' lead (no file emits those states): the offer accepted as a chosen
   * offer is; the tree has no use for the lead forms or the schedule flag that they pass.
   */
  fun generateUpfrontLead(adUniqueName: String, leadForms: List<String>?, markScheduleToBeMadeTrue: Boolean = false) =
    saveSelectedOffer(adUniqueName)

  /** Builds the view model with the screen's saved state and the interactor from the app's Koin. */
  class Factory(private val valsaVelConfig: ValsaVelConfig) : ViewModelProvider.Factory, KoinComponent {
    // modelClass is ignored, so the cast holds only when the requested class is
    // UpfrontOffersViewModel.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
      UpfrontOffersViewModel(extras.createSavedStateHandle(), valsaVelConfig, get()) as T
  }
}
