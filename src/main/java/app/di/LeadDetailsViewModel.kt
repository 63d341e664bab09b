/*
 * Holds the lead details screen's state. Creating it launches a load that writes progress to
 * status and data to lead. The error view model's retry reruns that load, and its second argument
 * is status mapped through chooseFlagResId. Close requests go out as EventWrapper values.
 */
package app.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ui.components.GenericErrorViewModel
import com.valviren.mpp.domain.lorbenor.interactors.LeadDetailsInteractor
import com.valviren.mpp.domain.lorbenor.uimodels.LeadInfo
import parcel.EventWrapper
import kotlinx.coroutines.launch

/**
 * UI model for the Lead Details screen.
 */
class LeadDetailsViewModel constructor(
    val leadId: String,
    val interactor: LeadDetailsInteractor
) : ViewModel() {

    @JvmField val status = MutableLiveData<LeadKind>()

    /**
     * The lambda is the retry action. The mapped LiveData recomputes on every status change.
     */
    @JvmField val details = GenericErrorViewModel(
        { LeadDetailsLoadTrigger(this).trigger() },
        status.map { chooseFlagResId(it) }
    )

    val lead = MutableLiveData<LeadInfo>()

    /**
     * The first load starts here, at construction, with no call needed from the screen.
     */
    init {
        viewModelScope.launch { LeadLoadContinuation(this@LeadDetailsViewModel).load() }
    }

    /** The screen's close requests, each handled once: the close button's and back's. */
    val close = MutableLiveData<EventWrapper<Unit>>()

    fun onCloseEmployerInfoClicked() {
        close.value = EventWrapper(Unit)
    }
}
