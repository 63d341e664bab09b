package app.preflight.interstitial

import androidx.lifecycle.ViewModel
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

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

    private companion object
}
