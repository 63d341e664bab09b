package dashboard.host

import androidx.lifecycle.ViewModel
import com.valviren.mpp.domain.dashboard.interactors.DashboardHostInteractor
import app.payment.LearnTooltipConfigRepository
import com.valviren.mpp.domain.dashboard.models.HostDashboardEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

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

    private val _selectedDestinationId = MutableStateFlow<Int?>(null)

    /** The bottom navigation's destination last shown. */
    val selectedDestinationId: StateFlow<Int?> = _selectedDestinationId

    fun onDestinationSelected(destinationId: Int) {
        _selectedDestinationId.value = destinationId
    }

    // No file says what the host does on a destination change or on resume beyond the sitting data's
    // refresh, which the fragment starts on its own.
    fun onDestinationChanged() {}

    suspend fun onResumed() {}

    suspend fun refreshOrFetchSittingData() = RefreshSittingDataCoroutine(this).run()

    /** The host's events: spoken-score celebrations and store review requests. */
    class Store(private val interactor: DashboardHostInteractor) {
        val eventsFlow: Flow<HostDashboardEvent>
            get() = interactor.getEventsFlow()
    }
}
