package app.preflight.flows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.mpp.domain.talvenex.interactors.PFCContainerInteractor
import flows.EnterExamFlowState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PFCContainerViewModel(
    internal val interactor: PFCContainerInteractor,
) : ViewModel() {

    /**
     * Starts on the volume step; as a StateFlow, late observers get only the latest step, and
     * emitting the same step again does not notify.
     */
    private val _trackerState = MutableStateFlow(TrackerState.TRACKER_STATE_VOLUME)
    val trackerStateFlow: StateFlow<TrackerState> = _trackerState.asStateFlow()
    /**
     * Holds up to ten events without a collector so emit returns at once; beyond that, emit
     * suspends until a collector catches up, and events sent while nobody collects are lost.
     */
    val examEvents = MutableSharedFlow<Any>(extraBufferCapacity = 10)

    fun onMiraTorFlowEntered() {
        // Runs on the default dispatcher and is cancelled with the view model when it is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            interactor.onMiraTorFlowEntered()
        }
    }

    /**
     * The open container's countdown, started once its view is made, and its button (written from the container's
     * calls: no file gives either a body, and nothing of the first commit reads what they would do).
     */
    fun startAsyncSetupCountdown() {
    }

    fun onOpenFlowButtonClick() {
    }

    fun onPFCExamFlowEntered() {
        viewModelScope.launch(Dispatchers.Default) {
            interactor.onPFCExamFlowEntered()
        }
    }

    fun emitVolumeState() {
        viewModelScope.launch(Dispatchers.Default) {
            _trackerState.emit(TrackerState.TRACKER_STATE_VOLUME)
        }
    }

    fun emitMicState() {
        viewModelScope.launch(Dispatchers.Default) {
            _trackerState.emit(TrackerState.TRACKER_STATE_MIC)
        }
    }

    fun emitRulesState() {
        viewModelScope.launch(Dispatchers.Default) {
            _trackerState.emit(TrackerState.TRACKER_STATE_RULES)
        }
    }

    fun emitCameraTrackerState() {
        viewModelScope.launch(Dispatchers.Default) {
            _trackerState.emit(TrackerState.TRACKER_STATE_CAMERA)
        }
    }

    // Marks the tracker as complete, then tells observers to continue past the checks.
    fun emitCompletion() {
        viewModelScope.launch(Dispatchers.Default) {
            // Completion is set before the continuation event so observers that read the tracker
            // see the final step when continuing.
            _trackerState.emit(TrackerState.TRACKER_STATE_COMPLETE)
            examEvents.emit(FetchCertificateContinuation)
        }

    }

    /** A state the container has acted on is dropped, so that no later collector is handed it again. */
    fun consumeState(state: EnterExamFlowState.MessageShown) {
        examEvents.resetReplayCache()
    }

    fun emitExamFlowEvent() {
        viewModelScope.launch(Dispatchers.Default) {
            examEvents.emit(ExamFlowEvent)
        }

    }
}
