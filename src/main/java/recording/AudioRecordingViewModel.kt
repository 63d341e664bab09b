/*
 * Runs one audio-recording component whose attempt state and remaining retries are kept in
 * SavedStateHandle, so they survive recreation. The UI reads a RecordingComponentState flow, which
 * setRecordingState changes. A stop goes through stopRecording, then finishRecording. A stop below
 * the minimum length takes handleShortRecording. Otherwise finishRecording spends a retry and
 * moves the temp file to its final path on IO. disableRecording ends the component by submitting
 * the response. Every event meant for the host screen leaves through onSpeakingItemAction.
 */
package recording

import org.koin.core.component.KoinComponent as a_2
import analytics.RecordingAttemptCompletedState
import android.media.MediaRecorder
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRecordingViewModel(
    audioRecordingState: AttemptState,
    internal val audioRecordingDataSource: AudioRecordingDataSource,
    audioRecordingSource: SpeakingTestType,
    private val onSpeakingItemAction: (Any) -> Unit,
    @JvmField internal val savedStateHandle: SavedStateHandle
) : ViewModel(), a_2 {

	
/**
 * Resolved from Koin on first access, which happens when recorderController is built just below.
 */
private val crashReportingProvider: CrashReportingProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<CrashReportingProvider>()
}
	
/**
 * Owns a new MediaRecorder for each view model, and its flows run in viewModelScope.
 */
@JvmField internal val recorderController: AudioRecorderViewModel = AudioRecorderViewModel(
    mediaRecorder = MediaRecorder(),
    crashReportingProvider = crashReportingProvider,
    scope = viewModelScope,
    savedStateHandle = savedStateHandle
)

/**
 * The constructor value is used only when nothing is saved under this key yet.
 */
private val recordingState: StateFlow<AttemptState> = savedStateHandle.getStateFlow(
    key = RECORDING_COMPONENT_STATE_SAVER_KEY,
    initialValue = audioRecordingState
)
/**
 * Starts at maxRecordingAttempts, and finishRecording lowers it by one for each accepted
 * recording.
 */
internal val availableRetries: StateFlow<Int> = savedStateHandle.getStateFlow(
    key = AVAILABLE_RETRIES_SAVER_KEY,
    initialValue = audioRecordingDataSource.maxRecordingAttempts
)

/**
 * Takes the saved values once, at construction time.
 */
private val mutableState = MutableStateFlow(
	value = RecordingComponentState(
		recordingState = recordingState.value,
		recordingSource = audioRecordingSource,
		recordingUiData = RecordingUiData(
			buttonInstruction = audioRecordingDataSource.buttonInstruction,
			availableTries = availableRetries.value,
			maxRecordingTime = audioRecordingDataSource.run { maxRecordingTime },
			minRecordingTime = audioRecordingDataSource.minRecordingTime,
			recordingInfo = audioRecordingDataSource.recordingInfo,
			shouldExpand = audioRecordingDataSource.shouldExpand
		)
	)
)

val state = mutableState.asStateFlow()

val eventsFlow = recorderController.recordingStateFlow

val elapsedTime = recorderController.amplitudeFlow

/**
 * The same temp path serves every attempt; with tempRecordingsDir "dir" and name "a.m4a" it is
 * "dir/temp-a.m4a".
 */
val tempFilePath: String = File(
	audioRecordingDataSource.tempRecordingsDir,
	"temp-" + state.value.recordingUiData.recordingInfo.name
).path
	
	
 init {
     // A restored PROCESSING state is resolved from the remaining retries
     when (recordingState.value) {
         AttemptState.PROCESSING -> {
				// A restored PROCESSING state cannot resume. With 1 retry it becomes ONE_TRY_LEFT
				// and shows the next button; with 2 it becomes AVAILABLE_TRIES and hides it.
				val currentState = when (availableRetries.value) {
					0 -> {
						onSpeakingItemAction(ShowNextButtonEvent(true))
						AttemptState.NO_TRIES
					}
					1 -> {
						onSpeakingItemAction(ShowNextButtonEvent(true))
						AttemptState.ONE_TRY_LEFT
					}
					else -> {
						onSpeakingItemAction(ShowNextButtonEvent(false))
						AttemptState.AVAILABLE_TRIES
					}
				}
				setRecordingState(currentState)
            }
         else -> {}
     }
     mutableState.onEach { newState ->
			Log.e("AUDIO_RECORDING", newState.toString())
		}.launchIn(viewModelScope)
	// The action is cast to the collector's function type so it can be passed to onEach.
	@Suppress("UNCHECKED_CAST")
	mutableState.onEach(SaveRecordingStateAction(this, null) as suspend (RecordingComponentState) -> Unit).launchIn(viewModelScope)
	
	eventsFlow.onEach { isRecording ->
			Log.e("RECORDING_ANIMATION", isRecording.toString())
		}.launchIn(viewModelScope)
	
	 
	 recorderController.elapsedSecondsFlow.onEach { elapsedSeconds ->
		 Log.e("ELAPSED_TIME", elapsedSeconds.toString())
		 // A new RecordingTimeoutCollector is made for each elapsed-seconds value.
		 RecordingTimeoutCollector(this@AudioRecordingViewModel).collect(elapsedSeconds)
	 }.launchIn(viewModelScope)
	 
	 
 }

/** The recorder's start, as the recording component's press runs it. */
suspend fun startRecording() = StartRecordingAction(this).run()

/** Hands an event of the recording component to the screen that hosts it. */
fun onEvent(event: Any) = onSpeakingItemAction(event)

fun setRecordingState(currentState: AttemptState) {
	mutableState.update {
		it.copy(recordingState = currentState)
	}
}
	
fun getElapsedSeconds(): Int {
	return recorderController.elapsedSecondsFlow.value
}
	
/**
 * True only when no retries remain and the elapsed time has reached maxRecordingTime;
 * disableRecording passes it as isMaxRecordingTimeReached.
 */
val canAttemptRecording: Boolean
	get() = (availableRetries.value == 0 && recorderController.elapsedSecondsFlow.value >= audioRecordingDataSource.maxRecordingTime)

fun emitAttemptCompleted(
	attemptNo: Int? = null,
	attemptCompletedState: RecordingAttemptCompletedState
) {
    val currentState: AttemptState = state.value.recordingState
        // The attempt number comes from the current state: ONE_TRY_LEFT gives 1, NO_TRIES gives 2,
        // anything else gives 0. The attemptNo argument is sent as the recorded time, falling back
        // to the elapsed seconds.
        val attemptNumber: Int = when (currentState) {
            AttemptState.ONE_TRY_LEFT -> 1
            AttemptState.NO_TRIES -> 2
            else -> 0
        }
        onSpeakingItemAction(
            OnLogRecordingAttemptCompletedEvent(
                attemptNo = attemptNumber,
                totalRecordedTime = attemptNo ?: getElapsedSeconds(),
                recordingAttemptCompletedState = attemptCompletedState
            )
        )
}
	
	
suspend fun finishRecording(recordedSeconds: Int, isRecordingComplete: Boolean) {
	// A recording that is too short deletes its temp file and spends no retry.
	if (recordedSeconds < audioRecordingDataSource.minRecordingTime) {
		File(tempFilePath).delete()
		handleShortRecording(isRecordingComplete)
		return
	}

	val isSpeakingPfc =
		state.value.recordingSource == SpeakingTestType.SPEAKING_PFC

	// SPEAKING_PFC recordings end at DISABLED without spending a retry.
	val recordingState = if (isSpeakingPfc) {
		AttemptState.DISABLED
	} else {
		// Setting the key updates the availableRetries flow, so the next line reads the lowered
		// count. For example, 2 becomes 1 and gives ONE_TRY_LEFT.
		savedStateHandle[AVAILABLE_RETRIES_SAVER_KEY] = availableRetries.value - 1
		if (availableRetries.value == 0) AttemptState.NO_TRIES else AttemptState.ONE_TRY_LEFT
	}

	// The final file is only there once the move succeeds. Only a completed recording then logs
	// TimeExpired and disables the component.
	runOnIo()
		.onSuccess {
			setRecordingState(recordingState)
			onSpeakingItemAction(ShowNextButtonEvent(true))
			File(tempFilePath).delete()
			if (isRecordingComplete) {
				emitAttemptCompleted(
					attemptNo = recordedSeconds,
					attemptCompletedState = TimeExpiredEvent.INSTANCE
				)
				disableRecording(recordedSeconds)
			}
		}
		.onFailure {
			// A failed move is logged as an error attempt with 0 seconds.
			emitAttemptCompleted(attemptNo = 0, attemptCompletedState = ErrorEvent.INSTANCE)
		}
}

suspend fun handleShortRecording(isRecordingComplete: Boolean) {
	// Retries are read but not lowered, so a short attempt costs nothing.
	val recordingState = when(state.value.recordingSource) {
		SpeakingTestType.SPEAKING_PFC -> AttemptState.NO_MESSAGE
		else -> {
			when(availableRetries.value) {
				0 -> AttemptState.NO_TRIES
				1 -> AttemptState.ONE_TRY_LEFT
				else -> AttemptState.AVAILABLE_TRIES
			}
		}
	}

	// The next button stays as it is while the user can still retry freely, and for SPEAKING_PFC.
	if (recordingState != AttemptState.AVAILABLE_TRIES && recordingState != AttemptState.NO_MESSAGE) {
		onSpeakingItemAction(ShowNextButtonEvent(true))
	}

	setRecordingState(recordingState)

	// Suspends for about two seconds before any disabling.
	showFeedbackThenReset(
		violation = RecordingLengthViolation.TOO_SHORT
	)

	if(isRecordingComplete)
		disableRecording(0)
}

suspend fun onStopRequested(recordedSeconds: Int?) {
	// A live recording is stopped as complete, and finishRecording then disables it. While
	// processing, the wait runs in a new coroutine, so this call does not suspend until processing
	// ends.
	when (state.value.recordingState) {
		AttemptState.RECORDING -> {
			stopRecording(isRecordingComplete = true)
		}

		AttemptState.PROCESSING -> {
			viewModelScope.launch {
				// Waits on the saved-state flow, not on mutableState.
				recordingState.first { currentState ->
					currentState != AttemptState.PROCESSING
				}
				disableRecording(recordedSeconds)
			}
		}

		else -> {
			disableRecording(recordedSeconds)
		}
	}
}

		
suspend fun runOnIo(): Result<Unit> {
	return withContext(Dispatchers.IO) {
		// Runs on the IO dispatcher and returns the helper's Result unchanged.
		StorageHelper.moveTempRecordingToFinalDirectory(
			tempRecordingPath = tempFilePath,
			finalRecordingPath = state.value.recordingUiData.recordingInfo.path
		)
	}
}
	
suspend fun showFeedbackThenReset(violation: RecordingLengthViolation) {
	// The TOO_SHORT prompt is shown, and after 2000 ms it is cleared by sending null.
	onSpeakingItemAction(ShowRecordingPromptEvent(violation))
	delay(2000)
	onSpeakingItemAction(ShowRecordingPromptEvent(null))
}
	
suspend fun stopRecording(isRecordingComplete: Boolean): Result<Int> {
	// Setting PROCESSING first makes any second stop request fail this check.
	if (state.value.recordingState != AttemptState.RECORDING) {
		return Result.failure(IllegalStateException("Recording not in progress"))
	}

	setRecordingState(AttemptState.PROCESSING)
	delay(500)
	val recordingFilePath = tempFilePath
	val result = recorderController.stopRecording(recordingFilePath)
	result.onSuccess { duration ->
		finishRecording(
			recordedSeconds = duration,
			isRecordingComplete = isRecordingComplete
		)
	}.onFailure {
		val errorMessage = it.message ?: "Unknown error"
		onSpeakingItemAction(OnLogRecordingErrorEvent(errorMessage))
		finishRecording(
			recordedSeconds = 0,
			isRecordingComplete = isRecordingComplete
		)
	}
	return result
}
fun disableRecording(recordedSeconds: Int?) {
	setRecordingState(AttemptState.DISABLED)
	onSpeakingItemAction(ShowNextButtonEvent(true))

	// A response is valid only if the final file exists and at least one retry has been spent.
	// With max 2 and retries still at 2, it is invalid.
	onSpeakingItemAction(
		OnSubmitResponse(
			isValidRecording = File(state.value.recordingUiData.recordingInfo.path).exists()
					&& (availableRetries.value < audioRecordingDataSource.maxRecordingAttempts),
			isMaxRecordingTimeReached = canAttemptRecording,
			totalRecordedTime = recordedSeconds
		)
	)
}


	
	/**
	 * Keys under which the attempt state and the retry count are saved.
	 */
	companion object {
		const val RECORDING_COMPONENT_STATE_SAVER_KEY = "RECORDING_COMPONENT_STATE_SAVER_KEY"
		const val AVAILABLE_RETRIES_SAVER_KEY = "AVAILABLE_RETRIES_SAVER_KEY"
	}
	
}
