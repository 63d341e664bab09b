/*
 * Holds the dashboard's result stream and navigation events, starting observation when created and
 * loading data whenever loadData is called.
 */
package app.dashboard.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events2.DashboardEvent
import app.ui.components.GenericErrorViewModel
import com.valviren.mpp.domain.dashboard.interactors.HomeDashboardInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import parcel.EventWrapper
import app.dashboard.home.BaseCollector as DashboardInfoUIModel

class DashboardViewModel(
    val interactor: HomeDashboardInteractor,
) : ViewModel() {
    /**
     * Starts as null, and result drops nulls, so collectors of result see nothing until the first
     * non-null value is pushed.
     */
    val mutableResult = MutableStateFlow<DashboardInfoUIModel?>(null)
    val result = mutableResult.filterNotNull()
    val navigationEvent: MutableLiveData<EventWrapper<DashboardEvent>?> = MutableLiveData()
    /**
     * The error view model retries by calling loadData again.
     */
    val retryHandler = GenericErrorViewModel(::loadData)
    init {
        viewModelScope.launch { observeDataCoroutine() }
    }

    /**
     * Each call launches a separate coroutine in viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    fun loadData() {
        viewModelScope.launch { loadDataCoroutine(this@DashboardViewModel) }
    }
}
