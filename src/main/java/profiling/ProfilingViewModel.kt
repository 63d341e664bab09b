/*
 * Starts the profiling check as soon as the view model is constructed. The check runs on
 * Dispatchers.Default at the same time as the fixed delay, so the total wait is the longer of the
 * two. The result is published once, wrapped in EventWrapper.
 */
package profiling

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profiling.ProfilingConfig
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.interactors.ProfilingInteractor
import com.valviren.mpp.domain.profiling.models.ProfilingDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import parcel.EventWrapper

/**
 * Checks the profiling state and publishes the destination to open,
 * after waiting at least [delayMillis].
 */
internal class ProfilingViewModel(
    private val interactor: ProfilingInteractor,
    profilingConfig: ProfilingConfig
) : ViewModel() {

    /**
     * Minimum wait in milliseconds before a destination is published.
     */
    private val delayMillis = 1500L

    val destination = MutableLiveData<EventWrapper<ProfilingDestination>>()

    init {
        viewModelScope.launch {
            // Started before the delay so the two overlap. A 400 ms check publishes at about 1500
            // ms, and a 2000 ms check publishes at about 2000 ms.
            val deferred = async(Dispatchers.Default) { interactor.checkProfiling() }
            delay(delayMillis)

            when (val checkResult = deferred.await()) {
                is ResultWrapper.Success -> {
                    // Setting value directly works because viewModelScope runs on the main thread.
                    destination.value = EventWrapper(checkResult.data)
                }
                is ResultWrapper.Error -> {
                    // on error the motivation page is the destination
                    destination.value = EventWrapper(ProfilingDestination.MOTIVATION)
                }
            }
        }
    }


}
