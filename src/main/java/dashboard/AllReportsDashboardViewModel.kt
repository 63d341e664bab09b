package dashboard

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events2.AccountAction
import app.events2.DashboardEvent
import app.livedata.publish
import com.valviren.mpp.domain.dashboard.interactors.AllReportsDashboardInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import parcel.EventWrapper

class AllReportsDashboardViewModel(
    handle: SavedStateHandle,
    val interactor: AllReportsDashboardInteractor,
): ViewModel() {

    /**
     * Starts as null so filteredState emits nothing until the sittings flow has started.
     */
    val stateFlow: MutableStateFlow<DashboardState?> = MutableStateFlow(null)
    val filteredState = stateFlow.filterNotNull()

    val liveData = MutableLiveData<EventWrapper<DashboardEvent>?>()

    init {
        collectSittings()
    }

    /**
     * Collects the sittings (AllReportsInvoker's case 1, also the error view's retry): loading first,
     * then the list of the reports, or the error.
     */
    fun collectSittings() {
        viewModelScope.launch {
            interactor.getSittingsFlow()
                .onStart { emitState() }
                .onEach { reports -> mapSittings(reports) }
                .catch { collectError(it) }
                .onCompletion {
                    // onCompletion also runs after catch has handled an error, so this message is
                    // logged on failure too.
                    Log.d("AllReportsDashboardViewModel", "onCompletion: completed all forms successfully")
                }
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

    /** The logout that the menu's confirmed logout runs (AllReportsInvoker's cases 2 and 3). */
    fun emitLogoutAction() {
        viewModelScope.launch { ResultEmitter(this@AllReportsDashboardViewModel).run() }
    }

    /** The menu's account entry (HomeDataCollector's coroutine): posts the account action. */
    fun onAccountClicked() {
        viewModelScope.launch { liveData.postValue(EventWrapper(AccountAction)) }
    }

    /** A card's event, handed on to the screen's observer (the merged DispatchFunction's cases 1 and 2). */
    fun onNavEventTriggered(event: DashboardEvent) {
        liveData.publish(event)
    }

}
