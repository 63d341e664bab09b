package lorbenor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractor
import com.valviren.mpp.domain.lorbenor.uimodels.CTADetails
import com.valviren.mpp.domain.lorbenor.uimodels.OfferDetailsCTAResolution
import kotlinx.coroutines.launch
import parcel.EventWrapper

class LeadDetailsViewModel(private val leadId: String, private val interactor: LeadDetailsBottomDrawerInteractor) : ViewModel(), LeadDetailsContract{
    /** The call to action's link to open, once (the lead details' observer opens it). */
    val ctaLiveData = MutableLiveData<EventWrapper<OpenUrl>>()

    /**
     * Loads CTA details once observed; an error emits nothing, so observers keep no value.
     */
    val ctaState : LiveData<CTADetails> =
        liveData {
            when (val result = interactor.getCTADetails(leadId)) {
                is ResultWrapper.Error -> {}
                is ResultWrapper.Success -> emit(result.data)
            }
        }




    /**
     * Uses whatever CTA details have loaded so far; if loading failed or is still pending, consent
     * info is passed as null.
     */
    override suspend fun activateLeadOffer() {
        interactor.activateOffer(leadId, ctaState.value?.consentInfo)
    }

    /** The sheet's button: the offer is accepted (with the consent shown), then a link resolution's link opened. */
    fun onCtaClicked() {
        viewModelScope.launch {
            activateLeadOffer()
            (ctaState.value?.ctaResolution as? OfferDetailsCTAResolution.OpenLink)?.let { ctaLiveData.value = EventWrapper(OpenUrl(it.url)) }
        }
    }


}
