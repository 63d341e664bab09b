/*
 * Runs one guided visual task item: it loads the template for itemId, turns it into UI state and
 * hands in the recorded response. Template data goes from the loader through templateFlow into
 * _state, merged with interactive flags kept in SavedStateHandle so the overlay and Next button
 * survive process death. Recording events arrive on the events channel, and dispatch handles them
 * one at a time by updating state, saving flags or starting background coroutines. startSubmission
 * runs a single stored submission job, raising submitting around it and logging loader failures.
 */
package app.validation

import com.valviren.kmp.exam.domain.models.TemplateType
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import org.koin.core.component.KoinComponent
import app.analytics.AnalyticsTracker
import readaloud.toStopReason
import recording.OnLogRecordingAttemptCompletedEvent
import recording.OnSubmitResponse
import recording.ShowNextButtonEvent
import recording.ShowRecordingPromptEvent
import recording.StopEvent
import app.exam.model2.TimeoutType
import recording.ReadAloudIntent
import app.core.model.CrashReportingProvider
import app.exam.speaking.GuidedVisualTaskLoader
import app.templates.Navigator2 as TemplateItemViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class GuidedTaskVisualViewModel(
    val interactor: GuidedVisualTaskLoader,
    private val reporter: CrashReportingProvider,
    private val analytics: AnalyticsTracker,
    private val savedState: SavedStateHandle,
    internal val itemId: String,
) : ViewModel(), TemplateItemViewModel, KoinComponent {
    override fun getItemId(): String = itemId

    companion object {
        private const val GT_VISUAL_STATE_SAVER_KEY = "GT_VISUAL_STATE_SAVER_KEY"
        private const val RECORDING_ENABLED_SAVER_KEY = "RECORDING_ENABLED_SAVER_KEY"
    }

    /**
     * Starts collecting the loader's template at once on the IO dispatcher and holds null until
     * the first value arrives.
     */
    private val templateFlow = interactor.getTemplateData(itemId)
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    private val isSubmitting = MutableStateFlow(false)
    val submitting = isSubmitting.asStateFlow()

    /**
     * Assigned here only by startSubmission; while it holds a job, later calls to startSubmission
     * do nothing.
     */
    private var submissionJob: Job? = null
    /** The submission job under the name that [StateCallback]'s last case (a completion lambda) clears. */
    internal var getItemId by ::submissionJob

    private val _state = MutableStateFlow<GuidedTaskUiState>(value = DefaultValidationState.instance)
    val uiState: StateFlow<GuidedTaskUiState> = _state.asStateFlow()

    /**
     * With unlimited capacity, send never suspends and no event is dropped; receiveAsFlow hands
     * each event to a single collector.
     */
    val events: Channel<ReadAloudIntent> = Channel(capacity = Channel.UNLIMITED)

    private val eventFlow = events.receiveAsFlow()

    val recordingState = mutableStateOf(false, structuralEqualityPolicy())

    val onRecordingChanged: (Boolean) -> Unit = {
        savedState[RECORDING_ENABLED_SAVER_KEY] = it
    }

    /**
     * Interactive flags read from saved state, with the all-false value as the default; reading
     * them when the template arrives restores the overlay and Next button after process death.
     */
    val visualStateSaver: StateFlow<InteractiveData> = savedState.getStateFlow(
        GT_VISUAL_STATE_SAVER_KEY,
        InteractiveData(false, null, false, false, false)
    )

    val retryCount = MutableStateFlow(0)

    init {
        // Runs on every construction, so any recording flag restored from saved state is reset to
        // false.
        savedState[RECORDING_ENABLED_SAVER_KEY] = false

        templateFlow
            .map { template ->
                when (template) {
                    null -> DefaultValidationState.instance
                    else -> template.toUiState(visualStateSaver.value)
                }
            }
            .onEach { _state.value = it }
            .launchIn(scope = viewModelScope)

        // Events are handled in order on the view model's scope, so the slower branches of
        // dispatch launch their own coroutines to keep later events moving.
        viewModelScope.launch {
            eventFlow
                .collect(this@GuidedTaskVisualViewModel::dispatch)
        }
    }

    fun startSubmission(
        showRecording: Boolean,
        timeoutSeconds: Int?,
        mode: TimeoutType?,
    ) {
        if (submissionJob != null) return
        isSubmitting.update { true }
        submissionJob = viewModelScope.launch(context = Dispatchers.Default) {
            // first() on a StateFlow returns the current value at once, so if no template has
            // loaded yet the check throws and the job ends with that error.
            val template = checkNotNull(value = templateFlow.first()) {
                "Template data is null"
            }
            // A timeout without a response has no recording, so an empty path is sent; any other
            // mode needs the recording name from the current state or fails.
            val recordPath = when(mode) {
                TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE -> ""
                else -> ((uiState.value as? GuidedTaskVisualData)?.recordingInfo?.name
                    ?: error("Unable to get recording path")
                    )
            }

            if (showRecording) {
                // Launched in viewModelScope rather than as a child of the submission job, so it
                // runs alongside the loader call and is not cancelled with it.
                viewModelScope.launch(context = Dispatchers.Default) {
                    SubmitIntegerCoroutine(timeoutSeconds)
                }
            }

            interactor.loadVisualTask(
                itemId = itemId,
                taskId = template.taskId,
                recordingPath = recordPath,
                timeOutType = mode
            ).onFailure { cause ->
                if (showRecording) throw cause
                // Reached only when showRecording is false; otherwise the cause is rethrown and
                // fails the job instead of being logged.
                isSubmitting.update { false }
                reporter.logException(cause)
            }
        }.also {
            // Runs on success, failure or cancellation, so the submitting flag is cleared however
            // the job ends.
            it.invokeOnCompletion { isSubmitting.value = false }
        }
    }

    /**
     * Sets showQuicklyAnswerOverlay in the live state and in saved state; any other state type is
     * left as it is.
     */
    fun setRecording(showMode: Boolean) {
        _state.update {
            when (it) {
                is GuidedTaskVisualData -> it.copyWithInteractiveData(
                    interactiveData = it.interactiveData.copy(
                        showQuicklyAnswerOverlay = showMode
                    )
                )

                else -> it
            }
        }
        // Built from the saved copy, not from _state, so it is written even when the state holds
        // no task data.
        savedState[GT_VISUAL_STATE_SAVER_KEY] = visualStateSaver.value.copy(showQuicklyAnswerOverlay = showMode)
    }

    /**
     * The item's recorded time, sent with the final submission: the compiled `submitIntegerCoroutine` (the item's
     * timeout data through the loader's first stage).
     */
    suspend fun GuidedTaskVisualViewModel.SubmitIntegerCoroutine(timeoutSeconds: Int?) = submitIntegerCoroutine(this, timeoutSeconds)

    /**
     * An event of the recording component (the view model's own `dispatch`, which no file declared; written as the
     * read-aloud template's collector handles them): the response handed in with its timeout type, the Next button and
     * the length prompt kept in the item's state, the recording's start and each attempt's end logged (the compiled
     * `submitVisualCoroutine` and `submitVisualTimedCoroutine`).
     */
    private fun dispatch(event: ReadAloudIntent) {
        // The recorded time is passed as the timeout seconds, and a submission from here always
        // has showRecording set.
        when (event) {
            is OnSubmitResponse -> startSubmission(
                true,
                event.totalRecordedTime,
                when {
                    // Checked first, so a valid recording that also reached the maximum time
                    // counts as a partial response.
                    event.isValidRecording -> TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                    event.isMaxRecordingTimeReached -> TimeoutType.RESPONSE_TIME_EXCEEDED
                    else -> TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
                }
            )
            is ShowNextButtonEvent -> {
                _state.update {
                    (it as? GuidedTaskVisualData)?.let { data -> data.copyWithInteractiveData(data.interactiveData.copy(showNextButton = event.show)) } ?: it
                }
                // Saved as well, as the read-aloud's flag is, so Next shows again after process death.
                savedState[GT_VISUAL_STATE_SAVER_KEY] = visualStateSaver.value.copy(showNextButton = event.show)
            }
            is ShowRecordingPromptEvent -> _state.update {
                (it as? GuidedTaskVisualData)?.let { data -> data.copyWithInteractiveData(data.interactiveData.copy(recordingViolation = event.recordingViolation)) } ?: it
            }
            is StopEvent -> viewModelScope.launch(Dispatchers.Default) { submitVisualCoroutine(this@GuidedTaskVisualViewModel) }
            is OnLogRecordingAttemptCompletedEvent -> viewModelScope.launch(Dispatchers.Default) {
                // The attempt number, recorded time and the stop reason mapped from the completion
                // state are passed on in a coroutine of their own.
                submitVisualTimedCoroutine(this@GuidedTaskVisualViewModel, event.attemptNo, event.totalRecordedTime, event.recordingAttemptCompletedState.toStopReason())
            }
        }
    }
}
