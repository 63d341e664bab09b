package dashboard.host

import androidx.lifecycle.ViewModel
import com.valviren.mpp.domain.dashboard.interactors.DashboardHostInteractor
import app.payment.LearnTooltipConfigRepository
import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DashboardHostViewModel(
    val interactor: DashboardHostInteractor,
    private val repository: LearnTooltipConfigRepository,
) : ViewModel() {
    /**
     * A failed fetch gives null instead of throwing, and the tooltip caller treats null as nothing
     * to show.
     */
    suspend fun fetchTooltipMessage() =
        repository.fetchConfig().getOrNull()

    val store = Store(interactor)

    /** The bottom navigation's destination last shown. */
    private var selectedDestinationId: Int? = null

    fun onDestinationSelected(destinationId: Int) {
        selectedDestinationId = destinationId
    }

    /**
     * Another dashboard screen is shown: the sittings it reads are refreshed, on the view model's scope so the
     * refresh outlives the call.
     */
    fun onDestinationChanged() {
        viewModelScope.launch(Dispatchers.Default) { refreshOrFetchSittingData() }
    }

    /**
     * No file says what the host does on resume beyond the sittings' refresh, which the fragment's onResume starts
     * right after this call; so this call does nothing more.
     */
    suspend fun onResumed() {}

    suspend fun refreshOrFetchSittingData() = RefreshSittingDataCoroutine(this).run()

    /** The host's events: spoken-score celebrations and store review requests. */
    class Store(private val interactor: DashboardHostInteractor) {
        val eventsFlow: Flow<HostDashboardEvent>
            get() = interactor.getEventsFlow()
    }
}
