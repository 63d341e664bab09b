package ixdevan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exam.flow.IxdeVanMapper
import app.exam.items.MappedFlow
import app.exam.input.RecordAttemptData
import app.exam.input.RecordStartedData
import app.exam.model2.TimeoutType
import app.exam.speaking.IxdeVanHandler
import app.task.data.IxdeVanData
import app.templates.Navigator2
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import readaloud.toStopReason
import recording.OnLogRecordingAttemptCompletedEvent
import recording.OnSubmitResponse
import recording.ShowNextButtonEvent
import recording.StopEvent

/**
 * The listen-and-repeat template's view model (no file declared it; written from its fragment, which shows [uiState],
 * and the held lambdas that name it): the item, mapped by the exam's mapper from the speaking sitting's current item
 * (with the sitting's video plays and recording tries); Next once the recording component shows it; the recorded
 * answer handed in once through the handler.
 */
class IxdeVanViewModel(
    val interactor: IxdeVanHandler,
    private val itemId: String,
    private val savedState: SavedStateHandle,
) : ViewModel(), Navigator2 {
    override fun getItemId(): String = itemId

    private var submitJob: Job? = null

    /** The item, null until it is mapped. */
    val uiState: StateFlow<IxdeVanData?> = interactor.repository.sink.let { session ->
        val configuration = session.getTestDataFlow().filterIsInstance<SpeakingExamPropertiesDTO>()
        combine(
            configuration.mapNotNull { it.contentConfiguration._ixdeVanPlayRetries },
            configuration.mapNotNull { it.contentConfiguration.recordingRetries },
            session.observeSessions().takeWhile { it.currentItem?.item?.id == itemId }.mapNotNull { it.currentItem },
            MappedFlow(session.observeSessions(), 25) as Flow<Int>,
            IxdeVanMapper(itemId, interactor.repository)::invoke,
        ).take(1).catch { interactor.repository.source.logException(it) }
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    /** Whether Next shows, as the recording component's events set it; kept in the saved state, as the read-aloud's flag is, so it survives process death. */
    val showNextButton = savedState.getStateFlow(SHOW_NEXT_BUTTON_KEY, false)

    /**
     * An event of the recording component, which hands its events to the screen that hosts it; the recording's start and
     * each attempt's end are logged through the handler, as the read-aloud template's collector logs them; the item's
     * time-out (the component's forced submit) hands the response in.
     */
    fun onRecordingEvent(event: Any) {
        when (event) {
            is ShowNextButtonEvent -> savedState[SHOW_NEXT_BUTTON_KEY] = event.show
            is OnSubmitResponse -> submit(event.isValidRecording)
            is StopEvent -> viewModelScope.launch(Dispatchers.Default) {
                interactor.evaluateAnswer(RecordStartedData(itemId, uiState.filterNotNull().first().taskId, TemplateType.LISTEN_AND_REPEAT))
            }
            is OnLogRecordingAttemptCompletedEvent -> viewModelScope.launch(Dispatchers.Default) {
                interactor.finishSession(RecordAttemptData(itemId, uiState.filterNotNull().first().taskId, TemplateType.LISTEN_AND_REPEAT,
                    event.totalRecordedTime, event.attemptNo, event.totalRecordedTime, event.recordingAttemptCompletedState.toStopReason()))
            }
        }
    }

    /** The item's response: the recording's file when one was kept, else none; a second call while one runs is ignored. */
    fun submit(isValidRecording: Boolean) {
        if (submitJob != null) return
        submitJob = viewModelScope.launch(Dispatchers.Default) {
            val data = uiState.filterNotNull().first()
            val timeoutType = if (isValidRecording) TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE else TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
            interactor.runIxdeVan(itemId, data.taskId, if (isValidRecording) data.recordingFileName else "", timeoutType)
                .onFailure { interactor.repository.source.logException(it) }
        }.apply { invokeOnCompletion { submitJob = null } }
    }

    private companion object {
        const val SHOW_NEXT_BUTTON_KEY = "LISTEN_AND_REPEAT_SHOW_NEXT_BUTTON"
    }
}
