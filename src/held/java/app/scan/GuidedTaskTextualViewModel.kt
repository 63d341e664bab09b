package app.scan

import O1.b_2
import S0.S
import S0.e0_2
import S0.p_2
import Ws.a_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import app.exam.analytics.AnalyticsTracker
import app.exam.events.StopReason
import app.task.data.GuidedTaskTextualData
import app.exam.speaking.GuidedTextualTaskLoader
import app.recording.CertificateTabAdapterLogCollector
import app.templates.Navigator2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.slf4j.helpers.m_2

class GuidedTaskTextualViewModel(
    val interactor: GuidedTextualTaskLoader,
    private val errorReporter: CrashReportingProvider,
    private val analytics: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    override val itemId: String
) : ViewModel(), Navigator2, a_2 {

    private var submitJob: Job? = null

    /**
     * Starts eagerly so the template is already loading before any collector appears; null means
     * not yet loaded.
     */
    val itemState: StateFlow<GuidedTaskTextualData?> = interactor.observeTemplateData(itemId)
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    private val _uiState = MutableStateFlow<GuidedTaskTextualUIState>(GuidedTaskTextualUIState.EmptyItem)
    val uiState: StateFlow<GuidedTaskTextualUIState> = _uiState.asStateFlow()

    /**
     * Unlimited capacity lets senders never suspend; events wait here until the collector in init
     * hands them to the interactor.
     */
    val eventChannel = Channel<CertificateTabAdapterLogCollector>(Channel.UNLIMITED)
    val eventFlow = eventChannel.receiveAsFlow()

    val isRecording: e0_2<Boolean> = p_2.F(false, S.e)
    private val recordingCallback: ExamFlowEvent = ExamFlowEvent(this@GuidedTaskTextualViewModel, 1)

    private val savedState: StateFlow<InteractiveData> = savedStateHandle.getStateFlow(
        GT_TEXTUAL_STATE_SAVER_KEY,
        InteractiveData(false, null, false, false, false)
    )

    val elapsedSeconds = MutableStateFlow(0)

    override fun o(): b_2 = m_2.m()

    init {
        // Each new instance resets this flag to false, whatever an earlier instance saved.
        savedStateHandle[RECORDING_ENABLED_SAVER_KEY] = false

        itemState
            .filterNotNull()
            .onEach { templateData ->
                _uiState.update { uiState ->
                    when (uiState) {
                        is GuidedTaskTextualUIState.Data -> uiState
                        else -> templateData.toUiState(savedState.value)
                    }
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            eventFlow.collect {
                interactor.handleEvent(it)
            }
        }
    }

    fun submit(sendSyncSummary: Boolean, credits: Int?, stopReason: StopReason) {
        // Ignores repeat calls while a submission is still running; the completion handler clears
        // the job so a new submit can start.
        if (submitJob != null) return
        _isSubmitting.update { true }

        val job = viewModelScope.launch(Dispatchers.Default) {
            val itemData =
                itemState.first() ?: throw IllegalStateException("Template data is null")

            // A timeout without a response has no recording, so an empty path is sent instead of
            // failing.
            val path = if (stopReason == StopReason.ITEM_TIMEOUT_WITHOUT_RESPONSE) {
                ""
            } else {
                (uiState.value as? GuidedTaskTextualUIState.Data)?.recording?.path
                    ?: throw IllegalStateException("Unable to get recording path")
            }

            if (sendSyncSummary) {
                // Runs in its own child job so the submission does not wait for the analytics
                // call.
                viewModelScope.launch(Dispatchers.Default) {
                    analytics.sendSyncSummary(itemId, credits)
                }
            }

            val result = interactor.submitRecording(
                itemId,
                itemData.taskId,
                path,
                stopReason
            )

            result.exceptionOrNull()?.let { error ->
                if (sendSyncSummary) throw error
                _isSubmitting.update { false }
                errorReporter.recordException(error)
            }
        }

        // Registered before submitJob is assigned; if the job had already finished, submitJob
        // would keep pointing at a completed job and block further submits.
        job.invokeOnCompletion {
            submitJob = null
        }
        submitJob = job
    }

    fun setRecordingEnabled(enabled: Boolean) {
        _uiState.update { state ->
            (state as? GuidedTaskTextualUIState.Data)?.let {
                it.copy(interactiveData = it.interactiveData.copy(isRecordingEnabled = enabled))
            } ?: state
        }
        // Also writes the flag to the saved state so it survives process recreation, even if the
        // UI state is not yet Data.
        savedStateHandle[GT_TEXTUAL_STATE_SAVER_KEY] = savedState.value.copy(isRecordingEnabled = enabled)
    }

    companion object {
        private const val GT_TEXTUAL_STATE_SAVER_KEY = "GT_TEXTUAL_STATE_SAVER_KEY"
        private const val RECORDING_ENABLED_SAVER_KEY = "RECORDING_ENABLED_SAVER_KEY"
    }
}
