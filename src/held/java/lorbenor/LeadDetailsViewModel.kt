package lorbenor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsBottomDrawerInteractor
import com.valviren.mpp.domain.lorbenor.uimodels.CTADetails

class LeadDetailsViewModel(private val leadId: String, private val interactor: LeadDetailsBottomDrawerInteractor) : ViewModel(), LeadDetailsContract{
    private val ctaLiveData = MutableLiveData<CTADetails>()

    /**
     * Loads CTA details once observed; an error emits nothing, so observers keep no value.
     */
    private val ctaState : LiveData<CTADetails> =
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


}
