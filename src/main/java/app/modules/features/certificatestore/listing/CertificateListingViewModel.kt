/*
 * Loads the certificate list once, when the view model is created, and turns row taps into
 * one-shot navigation events on state. A failed load leaves the rows empty and posts Error.
 * Purchasable and invalid rows map straight to an event. A downloadable row first asks the
 * interactor how to open it, so its event arrives only after that call returns.
 */
package app.modules.features.certificatestore.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.certificatestore.interactors.CertificateListingInteractor
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListItem
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateState
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.launch
import parcel.EventWrapper

/**
 * The certificate listing (in no file; written from `CertificateListingDialogFragment` and its binding): the user's
 * scored sittings as rows, and what a tapped row leads to, posted once on [state].
 */
class CertificateListingViewModel(private val interactor: CertificateListingInteractor) : ViewModel() {
    @JvmField
    val state = MutableLiveData<EventWrapper<ViewState>>()

    /**
     * Starts empty, so the binding shows no rows until the load succeeds, and none at all if the
     * load fails.
     */
    private val _items = MutableLiveData<List<CertificateListItem>>(emptyList())
    val items: LiveData<List<CertificateListItem>> = _items

    init {
        viewModelScope.launch {
            when (val result = interactor.getCertificateList()) {
                is ResultWrapper.Success -> _items.value = result.data
                is ResultWrapper.Error -> state.value = EventWrapper(ViewState.Error)
            }
        }
    }

    fun onItemClicked(item: CertificateListItem) {
        when (item.state) {
            CertificateState.PURCHASABLE -> state.value = EventWrapper(ViewState.Purchase(item.sittingId, item.productId))
            CertificateState.INVALID -> state.value = EventWrapper(ViewState.Sitting(item.sittingId))
            CertificateState.DOWNLOADABLE -> viewModelScope.launch {
                // A bought row has its order's product.
                val next = when (val result = interactor.getItemNavigationBehaviour(item.sittingId, item.productId!!)) {
                    is ResultWrapper.Success -> when (val behaviour = result.data) {
                        // The e-mail redirect becomes RedeemTier3, and every other behaviour is
                        // passed through in Open for the dialog to resolve.
                        CertificateListingItemRedirectBehaviour.CertificateViaEmailRedirect -> ViewState.RedeemTier3
                        else -> ViewState.Open(behaviour)
                    }
                    is ResultWrapper.Error -> ViewState.Error
                }
                // Each tap launches its own call, so quick repeated taps post one event per tap.
                state.value = EventWrapper(next)
            }
        }
    }
}
