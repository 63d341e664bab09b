/*
 * Holds the state for one read-aloud item, identified by `itemId`. It loads the item template once
 * into `itemData`, builds `uiState` from it, and sends intents from `eventChannel` through
 * `EventCollector` with kind 0. `submitItem` allows only one submission at a time, using `job` as
 * the guard. The show-next and overlay flags are written both to `uiState` and to
 * `SavedStateHandle`, and `readAloudState` reads them back, so a rebuilt `Data` state gets the
 * saved flags.
 */
package readaloud

import app.analytics.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import app.exam.flow.ItemIdMatchCheckerA
import app.exam.flow.ReadAloudMapper
import app.exam.items.MappedFlow
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import app.exam.model2.TimeoutType
import app.exam.speaking.ReadAloudHandler
import app.templates.Navigator2
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import recording.ReadAloudIntent

internal class ReadAloudViewModel(
    val interactor: ReadAloudHandler,
    val errorReporter: CrashReportingProvider,
    private val recordingController: AnalyticsTracker,
    val savedState: SavedStateHandle,
    internal val itemId: String,
) : ViewModel(), Navigator2, KoinComponent {
    override fun getItemId(): String = itemId
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    internal var job: Job? = null

    /**
     * `combine` emits only after all three sources have emitted. `take(1)` keeps only the first
     * template. `catch` logs an error and leaves the value null. `Eagerly` starts collecting on IO
     * as soon as the view model is built. The session source stops once `ItemIdMatchCheckerA`
     * rejects a session.
     */
    val itemData = interactor.repository.let { repository ->
        val sessionRepository = repository.sink
        combine(
            sessionRepository.getTestDataFlow().filterIsInstance<SpeakingExamPropertiesDTO>().mapNotNull { it.contentConfiguration.recordingRetries },
            sessionRepository.observeSessions().takeWhile { ItemIdMatchCheckerA(repository, itemId)(it) }.mapNotNull { it.currentItem },
            MappedFlow(sessionRepository.observeSessions(), 25) as Flow<Int>,
            ReadAloudMapper(itemId, repository)::invoke
        ).take(1)
            .catch { repository.source.logException(it) }
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)
    }

    /**
     * Set true when a submission starts. It is reset only when a non-final run fails.
     */
    private val isSubmitting = MutableStateFlow(false)
    val isSubmittingState = isSubmitting.asStateFlow()

    val uiState: MutableStateFlow<ReadAloudUIState> = MutableStateFlow(ReadAloudUIState.Empty)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * With unlimited capacity, `trySend` never fails for lack of room. `receiveAsFlow` hands each
     * intent to a single collector, once.
     */
    internal val eventChannel = Channel<ReadAloudIntent>(Channel.UNLIMITED)
    private val events = eventChannel.receiveAsFlow()

    /**
     * Does nothing when no job is set. Otherwise it cancels the job, and after the job finishes it
     * asks the interactor to cancel `recordingId`; this step is skipped if no template has loaded.
     */
    private val cancelCallback: (recordingId: String) -> Unit = { recordingId ->
        job?.let { job ->
            job.cancel()
            job.invokeOnCompletion {
                viewModelScope.launch(Dispatchers.Default) {
                    val itemData = itemData.value ?: return@launch
                    val result = interactor.cancelRecording(itemId, itemData.taskId, recordingId)
                    if (result.isFailure) {
                        errorReporter.logNonFatalEvent("Failed cancelling recording: $itemId $it", result.exceptionOrNull()!!)
                    }
                }
            }
        }
    }

    /**
     * Starts from `InteractiveData(false, null, false, false)` when nothing is saved under the
     * key.
     */
    val readAloudState: StateFlow<InteractiveData> =
        savedState.getStateFlow(READ_ALOUD_STATE_SAVER_KEY, InteractiveData(false, null, false, false))

    internal val attemptCount = MutableStateFlow(0)

    init {
        // Pairs each non-null template with the current UI state. A state that is already `Data`
        // is left as it is; otherwise a new one is built using the saved interactive flags.
        itemData.mapNotNull { async ->
            async?.let { Pair(it, uiStateFlow.value) }
        }.onEach { (async, photoUiState) ->
            when (photoUiState) {
                // A state already shown is kept.
                is Data -> Unit

                else -> uiState.value = async.toUiState(readAloudState.value)
            }
        }.launchIn(viewModelScope)

        // Runs on the view model's main scope; each intent is finished by `EventCollector.emit`
        // before the next one is received.
        viewModelScope.launch {
            events.collect(EventCollector(this@ReadAloudViewModel, 0))
        }
    }

    fun submitItem(isFinal: Boolean, totalRecordedTime: Int?, timeoutType: TimeoutType) {
        // A second call while a job is running is ignored, even with `isFinal` set, and its
        // arguments are discarded.
        if (job != null) return
        isSubmitting.update { true }
        job = viewModelScope.launch(Dispatchers.Default) {
            val itemData = itemData.first() ?: throw IllegalStateException("Template data is null")
            // Any timeout with a response needs the recording name from a `Data` state; the
            // no-response case sends an empty path.
            val audioUrl = if (timeoutType != TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE) {
                (uiStateFlow.value as? Data)?.recordingInfo?.name ?: throw IllegalStateException(
                    "Unable to get recording path"
                )
            } else {
                ""
            }
            if (isFinal) {
                // Started in `viewModelScope`, not inside `job`, so it runs alongside
                // `runReadAloud` and the job's completion does not wait for it.
                viewModelScope.launch(Dispatchers.Default) {
                    val template = itemData
                    val result = interactor.submitReadAloudAttempt(itemId, template, totalRecordedTime)
                    if (result.isFailure) {
                        // If the failure carries no exception, nothing is logged.
                        errorReporter.logNonFatalEvent("Submit read aloud attempt failed: $itemId", result.exceptionOrNull() ?: return@launch)
                    }
                }
            }
            val result = interactor.runReadAloud(
                itemId = itemId,
                taskId = itemData.taskId,
                filePath = audioUrl,
                timeoutType = timeoutType
            )
            // A final failure is rethrown, so the job ends with it and `isSubmitting` stays true.
            // A non-final failure clears the flag and is logged.
            result.exceptionOrNull()?.let {
                if (isFinal) throw it
                isSubmitting.update { false }
                errorReporter.logException(it)
            }
        }.apply {
            // Runs however the job ends, including cancellation, so the next `submitItem` can
            // start.
            invokeOnCompletion {
                job = null
            }
        }
    }

    fun setReadAloudActive(active: Boolean) {
        // Only a `Data` state is changed, but the saved flag is written in every case, so a later
        // `Data` built from `readAloudState` picks it up.
        uiState.update {
            if (it !is Data) return@update it
            it.copy(interactiveData = it.interactiveData.copy(showQuicklyAnswerOverlay = active))
        }
        savedState[READ_ALOUD_STATE_SAVER_KEY] =
            readAloudState.value.copy(showQuicklyAnswerOverlay = active)
    }

    companion object {
        /**
         * The same key is read by `readAloudState` and written by `setReadAloudActive` and the
         * show-next handling in `EventCollector`.
         */
        const val READ_ALOUD_STATE_SAVER_KEY = "READ_ALOUD_STATE_SAVER_KEY"
    }
}
