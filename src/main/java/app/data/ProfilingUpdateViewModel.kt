package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base3.CertificateStoreState
import app.profiling.ProfilingConfig
import com.valviren.mpp.domain.profiling.interactors.ProfilingUpdateInteractor
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.coroutines.coroutineScope
import parcel.EventWrapper

/**
 * The motivation screen's view model, as the profiling factory builds it (the held motivation
 * binding calls it ProfilingMotivationViewModel): a chosen motivation is sent through
 * [loadMotivation], with the members that the coroutine reads.
 */
class ProfilingUpdateViewModel(
    val savedStateHandle: SavedStateHandle,
    val profilingUseCase: ProfilingUpdateInteractor,
    val profilingConfig: ProfilingConfig,
) : ViewModel() {
    /** The least time the sending state shows, the 1500 ms of [ProfilingConfig]. */
    val loadingDelay = 1500L

    val _viewState = MutableLiveData<CertificateStoreState>()

    val _event = MutableLiveData<EventWrapper<ExamFlowEvent>>()
    val event: LiveData<EventWrapper<ExamFlowEvent>> = _event

    suspend fun loadMotivation(motivation: Motivation) = coroutineScope {
        loadMotivation(this@ProfilingUpdateViewModel, motivation)
    }
}
