/*
 * Holds one guided textual item: the loader's item data, a UI state built from it plus flags kept
 * in the SavedStateHandle, and a queue of recording events. A single collector started in init
 * drains eventChannel into handleEvent, which edits the flags, submits the response or launches
 * helper coroutines that read uiState and elapsedSeconds. submit allows one load at a time through
 * submitJob and signals it through isSubmitting.
 */
package app.scan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import readaloud.toStopReason
import recording.OnLogRecordingAttemptCompletedEvent
import recording.OnSubmitResponse
import recording.ShowNextButtonEvent
import recording.ShowRecordingPromptEvent
import recording.StopEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import app.analytics.AnalyticsTracker
import app.exam.model2.TimeoutType as StopReason
import app.task.data.GuidedTaskTextualData
import app.exam.speaking.GuidedTextualTaskLoader
import recording.ReadAloudIntent as CertificateTabAdapterLogCollector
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

class GuidedTaskTextualViewModel(
    val interactor: GuidedTextualTaskLoader,
    private val errorReporter: CrashReportingProvider,
    private val analytics: AnalyticsTracker,
    private val savedStateHandle: SavedStateHandle,
    internal val itemId: String
) : ViewModel(), Navigator2, KoinComponent {
    override fun getItemId(): String = itemId

    /**
     * Non-null while a submit job runs; submit returns at once while it is set, and the job's
     * completion handler clears it.
     */
    private var submitJob: Job? = null
    /** The submit job under the name that its compiled completion lambda ([GuidedTaskCallback]'s last case) clears. */
    internal var isInSession by ::submitJob

    /**
     * Collected eagerly on IO from construction; the value is null until the loader emits, and
     * first() in submit returns that current value without waiting.
     */
    val itemState: StateFlow<GuidedTaskTextualData?> = interactor.observeTemplateData(itemId)
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * Becomes true when a submit starts and is set back to false only when the load fails without
     * a sync summary.
     */
    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    /**
     * Starts as EmptyItem and becomes TextualTaskData once item data arrives; the event handlers
     * change only that variant and leave any other state as it is.
     */
    private val _uiState = MutableStateFlow<Item>(EmptyItem.INSTANCE)
    val uiState: StateFlow<Item> = _uiState.asStateFlow()

    /**
     * Unlimited capacity, so send never suspends; the one collector in init drains it in order, so
     * handleEvent never runs concurrently with itself.
     */
    val eventChannel = Channel<CertificateTabAdapterLogCollector>(Channel.UNLIMITED)
    val eventFlow = eventChannel.receiveAsFlow()

    val isRecording: MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())
    /**
     * Each event gets its own coroutine on viewModelScope that sends it to eventChannel.
     */
    val recordingCallback: (CertificateTabAdapterLogCollector) -> Unit = { viewModelScope.launch { SendEventCoroutine(this@GuidedTaskTextualViewModel, it)() } }
    /** An event to [eventChannel]: the compiled [SendEventCoroutine], as [GuidedTaskCallback] calls it. */
    internal suspend fun sendEvent(event: CertificateTabAdapterLogCollector) = SendEventCoroutine(this, event)()

    /**
     * Interactive flags restored from the SavedStateHandle after process death, defaulting to
     * false, null, false, false, false; the flow follows every write under the same key.
     */
    private val savedState: StateFlow<InteractiveData> = savedStateHandle.getStateFlow(
        GT_TEXTUAL_STATE_SAVER_KEY,
        InteractiveData(false, null, false, false, false)
    )

    /**
     * Seconds counted so far; TimedSubmitCoroutine and ScoreUpdateCoroutine subtract it from the
     * task's limit.
     */
    val elapsedSeconds = MutableStateFlow(0)

    override fun getKoin(): Koin = GlobalContext.get()

    init {
        // Resets the recording-enabled entry to false on every construction, including after
        // process death.
        savedStateHandle[RECORDING_ENABLED_SAVER_KEY] = false

        // A later item emission keeps an existing TextualTaskData so live flags are not lost; only
        // an empty or other state is rebuilt from the item and the saved flags.
        itemState
            .filterNotNull()
            .onEach { templateData ->
                _uiState.update { uiState ->
                    when (uiState) {
                        is TextualTaskData -> uiState
                        else -> templateData.toUiState(savedState.value)
                    }
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            eventFlow.collect {
                handleEvent(it)
            }
        }
    }

    fun submit(sendSyncSummary: Boolean, credits: Int?, stopReason: StopReason?) {
        if (submitJob != null) return
        _isSubmitting.update { true }

        val job = viewModelScope.launch(Dispatchers.Default) {
            val itemData =
                itemState.first() ?: throw IllegalStateException("Template data is null")

            // A timeout without response sends an empty path; every other reason needs the
            // recording's name in TextualTaskData and throws inside the job if it is missing.
            val path = if (stopReason == StopReason.ITEM_TIMEOUT_WITHOUT_RESPONSE) {
                ""
            } else {
                (uiState.value as? TextualTaskData)?.recordingInfo?.name
                    ?: throw IllegalStateException("Unable to get recording path")
            }

            if (sendSyncSummary) {
                viewModelScope.launch(Dispatchers.Default) {
                    SubmitScoreCoroutine(this@GuidedTaskTextualViewModel, credits)
                }
            }

            val result = interactor.loadTextualTask(
                itemId,
                itemData.taskId,
                path,
                stopReason
            )

            // With sendSyncSummary the error is rethrown and fails the job; otherwise isSubmitting
            // goes back to false and the error is logged.
            result.exceptionOrNull()?.let { error ->
                if (sendSyncSummary) throw error
                _isSubmitting.update { false }
                errorReporter.logException(error)
            }
        }

        // Runs on success, failure or cancellation, so a later submit can start again.
        job.invokeOnCompletion {
            submitJob = null
        }
        submitJob = job
    }

    /**
     * An event of the recording component (the call named the loader's `handleEvent`, which it does not have; written
     * as the read-aloud template's collector handles them): the response handed in with its timeout type, the Next
     * button and the length prompt kept in the item's state, the recording's start and each attempt's end logged (the
     * compiled `TextualSubmitCoroutine` and `TimedSubmitCoroutine`).
     */
    private fun handleEvent(event: CertificateTabAdapterLogCollector) {
        // The branches are checked in order: a valid recording that also hit the max time still
        // maps to a partial response, and only a recording that is neither sends an empty path.
        when (event) {
            is OnSubmitResponse -> submit(
                true,
                event.totalRecordedTime,
                when {
                    event.isValidRecording -> StopReason.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                    event.isMaxRecordingTimeReached -> StopReason.RESPONSE_TIME_EXCEEDED
                    else -> StopReason.ITEM_TIMEOUT_WITHOUT_RESPONSE
                }
            )
            is ShowNextButtonEvent -> {
                // Changes the UI only when it is TextualTaskData, but the saved flag below is
                // written in every state.
                _uiState.update { state ->
                    (state as? TextualTaskData)?.let { it.copy(interactiveData = it.interactiveData.copy(showNextButton = event.show)) } ?: state
                }
                // Saved as well, as the read-aloud's flag is, so Next shows again after process death.
                savedStateHandle[GT_TEXTUAL_STATE_SAVER_KEY] = savedState.value.copy(showNextButton = event.show)
            }
            is ShowRecordingPromptEvent -> _uiState.update { state ->
                (state as? TextualTaskData)?.let { it.copy(interactiveData = it.interactiveData.copy(recordingViolation = event.recordingViolation)) } ?: state
            }
            is StopEvent -> viewModelScope.launch(Dispatchers.Default) { TextualSubmitCoroutine(this@GuidedTaskTextualViewModel)() }
            is OnLogRecordingAttemptCompletedEvent -> viewModelScope.launch(Dispatchers.Default) {
                TimedSubmitCoroutine(this@GuidedTaskTextualViewModel, event.attemptNo, event.totalRecordedTime, event.recordingAttemptCompletedState.toStopReason())()
            }
        }
    }

    /**
     * Turns the quickly-answer overlay flag on or off in the live TextualTaskData and in the saved
     * flags, which toUiState reads when the UI state is rebuilt.
     */
    fun setRecordingEnabled(enabled: Boolean) {
        _uiState.update { state ->
            (state as? TextualTaskData)?.let {
                it.copy(interactiveData = it.interactiveData.copy(showQuicklyAnswerOverlay = enabled))
            } ?: state
        }
        savedStateHandle[GT_TEXTUAL_STATE_SAVER_KEY] = savedState.value.copy(showQuicklyAnswerOverlay = enabled)
    }

    companion object {
        private const val GT_TEXTUAL_STATE_SAVER_KEY = "GT_TEXTUAL_STATE_SAVER_KEY"
        private const val RECORDING_ENABLED_SAVER_KEY = "RECORDING_ENABLED_SAVER_KEY"
    }
}
