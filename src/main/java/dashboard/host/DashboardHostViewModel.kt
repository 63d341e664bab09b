package dashboard.host

import androidx.lifecycle.ViewModel
import com.valviren.mpp.domain.dashboard.interactors.DashboardHostInteractor
import app.payment.LearnTooltipConfigRepository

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
}
