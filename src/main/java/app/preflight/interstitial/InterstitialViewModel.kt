package app.preflight.interstitial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class InterstitialViewModel(
    val interactor: PFCContainerInteractor
) : ViewModel() {

    var securityChecked: Boolean = false
    var securityJob: Job? = null

    /**
     * With no replay, only current collectors get an event; up to 10 events are buffered so emit
     * does not suspend.
     */
    val securityModeFlow: MutableSharedFlow<ExamFlowEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 10
        )

    /** The screen's security job (its coroutine): the check marked done after a second, the stored mode sent 1.5 s later. */
    suspend fun collectSecurityEmitter() = coroutineScope { SecurityModeEmitCoroutine(this@InterstitialViewModel)(this) }

    /** The screen's click listener: the stored mode sent at once once the check is done, as the binding's root click does. */
    fun onContinueClicked() {
        viewModelScope.launch(Dispatchers.Default) { CancelJobSecurityModeCoroutine(this@InterstitialViewModel)(this) }
    }

    private companion object
}
