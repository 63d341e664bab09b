/*
 * Routes each emitted value by `kind`. With 0 it treats the value as a `ReadAloudIntent` and acts
 * on a `ReadAloudViewModel`: it submits the item, changes flags in `uiState` and saved state, or
 * starts background interactor calls whose failures are only logged. With any other kind it hands
 * a `ConnectUiState` to the fragment's `eventLauncher`. The view model collects its event channel
 * through this class with kind 0, so intents are taken one at a time in the order they were sent.
 * The interactor calls run in their own coroutines, so the next intent is not held back by them.
 */
package readaloud

import app.connect2.ConnectUiState
import app.exam.model2.TimeoutType
import androidx.lifecycle.viewModelScope
import com.valviren.features.connect.ConnectFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recording.OnLogRecordingAttemptCompletedEvent as AttemptCompletedEvent
import recording.OnLogRecordingErrorEvent
import recording.OnSubmitResponse
import recording.ReadAloudIntent
import recording.ShowNextButtonEvent
import recording.ShowRecordingPromptEvent
import recording.StartEvent
import recording.StopEvent

/**
 * Handles read-aloud intents for a [ReadAloudViewModel] when [kind] is 0,
 * otherwise forwards connect UI states to a [ConnectFragment].
 */
internal class EventCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Both casts are unchecked: a value that does not match the type `kind` expects throws
     * `ClassCastException` in the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as ReadAloudIntent
                val viewModel = target as ReadAloudViewModel
                when (event) {
                    is OnSubmitResponse -> {
                        // The branch order decides the outcome when both flags are set. For
                        // example, valid=true and maxReached=true gives
                        // ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE, false and true gives
                        // RESPONSE_TIME_EXCEEDED, and false and false gives
                        // ITEM_TIMEOUT_WITHOUT_RESPONSE.
                        val timeoutType = when {
                            event.isValidRecording -> TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                            event.isMaxRecordingTimeReached -> TimeoutType.RESPONSE_TIME_EXCEEDED
                            else -> TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
                        }
                        // `submitItem` returns at once if a submission job is still running. For
                        // any type other than ITEM_TIMEOUT_WITHOUT_RESPONSE, its job also needs a
                        // `Data` state that holds a recording name.
                        viewModel.submitItem(
                            isFinal = true,
                            totalRecordedTime = event.totalRecordedTime,
                            timeoutType = timeoutType
                        )
                    }

                    else -> {
                        val flow = viewModel.uiState
                        when (event) {
                            is ShowRecordingPromptEvent -> {
                                val violation = event.recordingViolation
                                // The violation is applied only when the state is `Data`; in any
                                // other state it is dropped, not kept for later.
                                flow.update { state ->
                                    if (state is Data) {
                                        state.copy(interactiveData = state.interactiveData.copy(recordingViolation = violation))
                                    } else {
                                        state
                                    }
                                }
                            }

                            is ShowNextButtonEvent -> {
                                val show = event.show
                                flow.update { state ->
                                    if (state is Data) {
                                        state.copy(interactiveData = state.interactiveData.copy(showNextButton = show))
                                    } else {
                                        state
                                    }
                                }
                                // The flag is saved even when `uiState` is not `Data`. It copies
                                // the persisted `InteractiveData`, so other saved flags such as
                                // the overlay flag are kept, and a later
                                // `toUiState(readAloudState.value)` sees the flag.
                                viewModel.savedState[ReadAloudViewModel.READ_ALOUD_STATE_SAVER_KEY] =
                                    viewModel.readAloudState.value.copy(showNextButton = show)
                            }

                            is StartEvent -> {
                                // The call runs in a new coroutine, so `emit` returns right away.
                                // `first()` on the `StateFlow` returns its current value, so if
                                // the template has not loaded yet, this coroutine ends with
                                // `IllegalStateException` before the interactor is called.
                                viewModel.viewModelScope.launch(Dispatchers.Default) {
                                    val template = viewModel.itemData.first()
                                        ?: throw IllegalStateException("Template data is null")
                                    // A failed `Result` is only logged with item and task ids; it
                                    // does not change UI state and is not retried.
                                    viewModel.interactor.submitStartTime(viewModel.getItemId(), template.taskId).let { result ->
                                        val exception = result.exceptionOrNull()
                                        if (exception != null) {
                                            viewModel.errorReporter.logNonFatalEvent("Submit time failed: ${viewModel.getItemId()} ${template.taskId} ${exception.message}", exception)
                                        }
                                    }
                                }
                            }

                            is StopEvent -> {
                                viewModel.viewModelScope.launch(Dispatchers.Default) {
                                    val template = viewModel.itemData.first() ?: throw IllegalStateException("Template data is null")
                                    viewModel.interactor.loadReadAloudTemplate(viewModel.getItemId(), template.taskId).let { result ->
                                        val exception = result.exceptionOrNull()
                                        if (exception != null) {
                                            viewModel.errorReporter.logNonFatalEvent("Load read aloud template failed: ${viewModel.getItemId()} ${template.taskId} ${exception.message}", exception)
                                        }
                                    }
                                }
                            }

                            is AttemptCompletedEvent -> {
                                val attemptNo = event.attemptNo
                                // The attempt number and stop reason are read while still in
                                // `emit`; the launched coroutine only uses these two locals and
                                // the event's recorded time.
                                val stopReason = event.recordingAttemptCompletedState.toStopReason()
                                viewModel.viewModelScope.launch(Dispatchers.Default) {
                                    val template = viewModel.itemData.first() ?: throw IllegalStateException("Template data is null")
                                    viewModel.interactor.submitRecording(viewModel.getItemId(), template, event.totalRecordedTime, attemptNo, stopReason).let { result ->
                                        val exception = result.exceptionOrNull()
                                        if (exception != null) {
                                            viewModel.errorReporter.logNonFatalEvent("Submit recording failed: ${viewModel.getItemId()} ${exception.message}", exception)
                                        }
                                    }
                                }
                            }

                            is OnLogRecordingErrorEvent -> {
                                val errorMessage = event.errorMessage
                                viewModel.viewModelScope.launch(Dispatchers.Default) {
                                    // The report is passed a null message; the error text travels
                                    // only inside the `Throwable`.
                                    viewModel.errorReporter.logNonFatalEvent(null, Throwable("Recording error: $errorMessage"))
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Any non-zero kind is the connect path, and the state is passed through
                // unchanged.
                val state = value as ConnectUiState
                (target as ConnectFragment).eventLauncher.onChanged(state)
            }
        }
    }
}
