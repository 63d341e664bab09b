/*
 * Runs one recorded scan as a state machine: camera start-up, sensor calibration, tracked
 * scanning, waiting for the finished video, and the end states (completed, failed, attempt failed,
 * guide). Callers push TellaNoEvent values into handleEvent, read uiState, and collect
 * sharedEvents for one-off signals such as the camera being ready or the guide opening.
 * Calibration, tracking, the recording mirror and the recording watch each run as a separately
 * stored job. stopTracking and resetTracking cancel these jobs, so a state change never leaves a
 * stale collector sending events. Two SavedStateHandle flags carry "started" and "successful"
 * across recreation of the view model.
 */
package app.sytarel.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.kmp.tellano.domain.models.TellaNoAttemptData
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import sytarel.analytics.events.GuideType
import sytarel.analytics.events.JourneyRef as TellaNoOutcome
import sytarel.analytics.events.ScanIssue
import app.core.model.CrashReportingProvider
import app.photocheck.EventPropertiesProvider as PaymentEvent
import app.flow.sittings.FlowType
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.core.context.GlobalContext
import recorder.RecordingHolder
import app.camera2.ResultRepository
import recording.reportRecorderSupport
import app.config5.TiltTracker
import trackingstate.TrackingIssue
import trackingstate.TooFast
import trackingstate.TooSlow
import trackingstate.WrongDirectionDown
import trackingstate.WrongDirectionLeft
import trackingstate.WrongDirectionUp
import app.tellano.JourneyEmitter
import app.tellano.MaxDurationProvider
import app.tellano.TellaNoSkipFlagUseCase

/**
 * Most constructor arguments are stored again below under other names. The context is used only to
 * build the recorder in the first init block.
 */
internal class TellaNoViewModel(
    context: Context,
    val flowType: FlowType,
    private val tracker: TiltTracker,
    useCase: CrashReportingProvider,
    savedStateHandle: SavedStateHandle,
    recordingRepository: ResultRepository,
    settingsRepository: JourneyEmitter,
    private val sensorTimeout: MaxDurationProvider,
    private val eventLogger: TellaNoSkipFlagUseCase,
) : ViewModel() {
    /**
     * This is the same CrashReportingProvider instance that is handed to RecordingHolder, so both
     * report through one provider.
     */
    private val errorReporter: CrashReportingProvider = useCase
    private val savedStateHandle: SavedStateHandle = savedStateHandle
    private val recordingRepository: ResultRepository = recordingRepository
    private val settingsRepository: JourneyEmitter = settingsRepository
    /**
     * Holds the running calibration collector. Its completion handler sets it back to null, so
     * null means no calibration is being collected.
     */
    private var sensorJob: Job? = null

    /**
     * The "is_flow_successful" flag is written only when the screen stops in Completed. A
     * recreated view model therefore resumes as Completed instead of scanning again.
     */
    private val mutableUiState: MutableStateFlow<ScanState> = MutableStateFlow(
        if (savedStateHandle.get<Boolean>("is_flow_successful") == true) Completed else Initialising()
    )
    val uiState: StateFlow<ScanState> = mutableUiState.asStateFlow()

    /**
     * Created with no replay or buffer. An event emitted while nothing collects is lost, and an
     * emit with collectors suspends until each one has received it.
     */
    private val eventFlow = MutableSharedFlow<ExamFlowEvent>()
    val sharedEvents = eventFlow
    /**
     * Filled with the data returned by startNewAttempt when calibration finishes.
     */
    private val attemptData = MutableStateFlow<TellaNoAttemptData?>(null)
    var trackingJob: Job? = null
    private val cameraController: RecordingHolder

    init {
        // The same value is passed both to reportRecorderSupport and to the recorder, so both see
        // one reading.
        val deviceFlag = com.bumptech.glide.c_2.v()
        GlobalScope.launch(Dispatchers.Default) { reportRecorderSupport(deviceFlag) }
        cameraController = RecordingHolder(context, deviceFlag, useCase, viewModelScope)
    }

    private var recorderJob: Job? = null
    private val recordingActive = MutableStateFlow(false)
    val recordingActiveState: StateFlow<Boolean> = recordingActive.asStateFlow()
    private var stateWatchJob: Job? = null

    /**
     * Kotlin runs initialisers in the order they appear, so cameraController is already assigned
     * by the block above when this one starts.
     */
    init {
        viewModelScope.launch {
            cameraController.surfaceProviderAdded.collect { logSurfaceProviderAdded() }
        }
        // The "is_flow_started" guard means fetchBatch runs once per saved state, not on each
        // recreation.
        if (savedStateHandle.get<Boolean>("is_flow_started") != true) {
            viewModelScope.launch {
                this@TellaNoViewModel.savedStateHandle["is_flow_started"] = true
                // The scan's journey, which its events and attempts read (the compiled start, StartScanCoroutine, held).
                recordingRepository.fetchBatch(flowType)
            }
        }
    }

    /**
     * transformWhile passes on the first complete state before stopping. For incomplete,
     * incomplete, complete, three values are emitted and then the flow ends.
     */
    private val trackingFlow: Flow<*> = tracker.stateFlow
        .transformWhile { progress ->
            emit(progress)
            !progress.isComplete
        }
        .flowOn(Dispatchers.Default)

    /**
     * The calibration stream ends on the first calibrated state. That state alone sends
     * DeviceCalibrated, from inside the coroutine that collects this flow.
     */
    private val calibrationFlow: Flow<*> = tracker.stateFlow
        .transformWhile { progress ->
            emit(progress)
            !progress.isCalibrated
        }
        .onEach { progress ->
            if (progress.isCalibrated) {
                handleEvent(DeviceCalibrated)
            }
        }

    /**
     * Most branches check the current state with require first, and an event in the wrong state
     * throws IllegalArgumentException. The function suspends because camera start, readiness waits
     * and event emits all suspend.
     */
    suspend fun handleEvent(event: TellaNoEvent) {
        when (event) {
            is LifecycleStarted -> {
                // A completed scan keeps Completed, so starting the screen again does not restart
                // the scan.
                if (mutableUiState.value !is Completed) {
                    mutableUiState.update { Initialising() }
                }
                cameraController.initialise(event.owner)
                    .onSuccess {
                        eventFlow.emit(CameraInitialised)
                        // The state is read again after initialise has suspended. Any state other
                        // than Completed or Initialising makes error throw IllegalStateException.
                        when (mutableUiState.value) {
                            is Completed -> Unit
                            is Initialising -> {
                                runCatching {
                                    tracker.sensors.loadSensors()
                                    tracker.startCalibration()
                                    // The job is kept in sensorJob so stopTracking can cancel
                                    // calibration.
                                    val job = calibrationFlow.launchIn(viewModelScope + SupervisorJob())
                                    job.invokeOnCompletion { sensorJob = null }
                                    sensorJob = job
                                    // The flag is true when the tracker has no tilt sensor.
                                    mutableUiState.update { Calibrating(tracker.sensors.tiltSensor == null) }
                                }.onFailure { cause ->
                                    errorReporter.logException(Throwable("Failed to initialise tracker", cause))
                                }
                            }
                            else -> error("Invalid state: ${mutableUiState.value} for $event}")
                        }
                    }
                    .onFailure { cause ->
                        errorReporter.logException(Throwable("Failed to initialise video recorder due to $cause"))
                        // Stops all jobs and cancels the repository attempt before the failure is
                        // shown.
                        resetTracking()
                        mutableUiState.update {
                            Failed(CameraInitialisationError(cause.message ?: "Unable to initialise camera"))
                        }
                    }
            }
            is ScreenStopped -> {
                // If the screen stops mid-scan, the state falls back to Guide, from which
                // RetryAttemptRequested is accepted.
                resetTracking()
                if (mutableUiState.value is Completed) {
                    savedStateHandle["is_flow_successful"] = true
                } else {
                    mutableUiState.update { Guide }
                }
            }
            is DeviceCalibrated -> {
                require(mutableUiState.value is Calibrating) {
                    "Invalid state: ${mutableUiState.value} for device calibrated"
                }
                // On failure, error throws out of handleEvent, so recording never starts.
                recordingRepository.startNewAttempt()
                    .onSuccess { data -> attemptData.update { data } }
                    .onFailure { error("Failed to start new recording attempt: $it") }
                // A readiness timeout is only logged, and recording is still started afterwards.
                try {
                    cameraController.awaitReady()
                } catch (e: TimeoutCancellationException) {
                    errorReporter.logException(
                        Throwable(
                            "Timeout while waiting for recorder to become ready: " +
                                "${cameraController.recordingState.value}. error: $e"
                        )
                    )
                }
                // The result is awaited only after startRecording. It finishes once recordingState
                // reports isRecording, and there is no time limit.
                val recordingStarted = viewModelScope.async {
                    if (!cameraController.recordingState.value.isInitialised) {
                        logVideoStateNotInitialised()
                    }
                    cameraController.recordingState.first { it.isRecording }
                }
                // Copies isRecording into recordingActive for the screen until stopTracking
                // cancels it.
                recorderJob = cameraController.recordingState
                    .onEach { state -> recordingActive.value = state.isRecording }
                    .flowOn(Dispatchers.Default)
                    .launchIn(viewModelScope + SupervisorJob())
                cameraController.startRecording()
                recordingStarted.await()
                // Tracking begins only after recording is confirmed, so scan progress and video
                // start together.
                tracker.startTracking()
                // onStart shows Scanning before any progress arrives. Each update reads
                // tracker.stateFlow.value again rather than the emitted item. catch also logs a
                // require failure thrown by the nested handleEvent.
                trackingJob = trackingFlow
                    .onStart {
                        mutableUiState.update { Scanning(tracker.stateFlow.value, getSensorTimeoutSeconds()) }
                    }
                    .onEach { progress -> handleEvent(ScanningAttemptUpdated(tracker.stateFlow.value)) }
                    .catch { cause -> errorReporter.logException(cause) }
                    .launchIn(viewModelScope + SupervisorJob())
            }
            is EndTimerRequested -> {
                require(mutableUiState.value is Scanning) {
                    "Invalid state: ${uiState.value} for end timer request"
                }
                // Passes false to stopRecording, then waits for the recorder to report a finalised
                // file.
                stopTracking(false)
                mutableUiState.update { AwaitingRecording }
                stateWatchJob = startCameraStateCollection()
            }
            is ScanningAttemptUpdated -> {
                require(mutableUiState.value is Scanning) {
                    "Invalid state: ${uiState.value} for scanning attempt update"
                }
                mutableUiState.update { Scanning(event.progress, getSensorTimeoutSeconds()) }
            }
            is ScanningAttemptFailed -> {
                require(mutableUiState.value is Scanning || mutableUiState.value is Calibrating) {
                    "Invalid state: ${uiState.value} for scanning attempt failed"
                }
                // An attempt with no issue ends like the timer, with stopRecording false and a
                // wait for the file. An attempt with an issue passes true and shows AttemptFailed.
                stopTracking(event.issue != null)
                val issue = event.issue
                if (issue == null) {
                    mutableUiState.update { AwaitingRecording }
                    stateWatchJob = startCameraStateCollection()
                } else {
                    // toScanIssue maps the issue to its analytics value, which is reported without
                    // waiting.
                    reportFatalIssue(toScanIssue(issue))
                    mutableUiState.update { AttemptFailed(issue) }
                }
            }
            is RecordingAvailable -> {
                require(mutableUiState.value is AwaitingRecording) {
                    "Invalid state: ${uiState.value} for recording available"
                }
                // The save runs on GlobalScope, so it is not cancelled with viewModelScope, and
                // Completed is set without waiting for it.
                GlobalScope.launch(Dispatchers.IO) {
                    startRecording(event.filePath, event.attemptId, event.durationMillis)
                }
                mutableUiState.update { Completed }
            }
            is ViewGuideRequested -> {
                require(
                    mutableUiState.value is Scanning ||
                        mutableUiState.value is Calibrating ||
                        mutableUiState.value is AttemptFailed
                ) {
                    "Invalid state: ${uiState.value} for view guide request"
                }
                // OpenGuide is emitted after tracking stops. It is lost if nothing collects
                // sharedEvents at that moment.
                stopTracking(true)
                eventFlow.emit(OpenGuide)
                viewModelScope.launch { settingsRepository.emitJourneyFinish() }
                mutableUiState.update { Guide }
            }
            is RetryAttemptRequested -> {
                require(mutableUiState.value is AttemptFailed || mutableUiState.value is Guide) {
                    "Invalid state: ${uiState.value} for retry attempt"
                }
                // Repeats the calibration start from LifecycleStarted without loadSensors or
                // runCatching, so a tracker exception reaches the caller.
                tracker.startCalibration()
                val job = calibrationFlow.launchIn(viewModelScope + SupervisorJob())
                job.invokeOnCompletion { sensorJob = null }
                sensorJob = job
                mutableUiState.update { Calibrating(tracker.sensors.tiltSensor == null) }
            }
            is RecordingFailed -> {
                // Accepted in any state, and it clears all jobs before showing the failure.
                resetTracking()
                reportFatalIssue(ScanIssue.FATAL_RECORDING_ISSUE)
                mutableUiState.update { Failed(RecordingError(event.cause)) }
            }
            is ExitFlowRequested -> {
                // Maps the exit state to a saved outcome. Exiting from Scanning,
                // AwaitingRecording, AttemptFailed or Initialising throws.
                when (val value = mutableUiState.value) {
                    is Completed -> {
                        val outcome = TellaNoOutcome.SUCCESS
                        viewModelScope.launch { recordingRepository.saveItem(outcome, null) }
                    }
                    is Failed -> {
                        // The when has no else branch, so these two cases cover every error type
                        // that Failed can hold.
                        val outcome = when (value.error) {
                            is CameraInitialisationError -> TellaNoOutcome.INITIALIZATION_FAILURE
                            is RecordingError -> TellaNoOutcome.RECORDING_FAILURE
                        }
                        reportGuideEvent(GuideType.TECH_ISSUE_DETAILS)
                        val details = value.error.description
                        viewModelScope.launch { recordingRepository.saveItem(outcome, details) }
                    }
                    is Calibrating -> {
                        reportGuideEvent(GuideType.GUIDE)
                        val outcome = TellaNoOutcome.USER_ABANDONED
                        viewModelScope.launch { recordingRepository.saveItem(outcome, null) }
                    }
                    is Guide -> {
                        reportGuideEvent(GuideType.GUIDE)
                        val outcome = TellaNoOutcome.USER_ABANDONED
                        viewModelScope.launch { recordingRepository.saveItem(outcome, null) }
                    }
                    else -> error("Invalid state: $value for flow exit")
                }
            }
        }
    }

    /** The camera or the microphone was not allowed: the scan cannot record, so it fails as the camera's start would. */
    fun permissionDenied() {
        mutableUiState.update { Failed(CameraInitialisationError("Camera and microphone permissions not granted")) }
    }

    /**
     * Runs without waiting, so the caller's state update happens before the report is sent.
     */
    private fun reportFatalIssue(detail: ScanIssue) {
        viewModelScope.launch {
            settingsRepository.emitJourneyWithOptionalKey(detail)
        }
    }

    private fun reportGuideEvent(detail: GuideType) {
        viewModelScope.launch {
            settingsRepository.emitJourneyWithPayload(detail)
        }
    }

    /**
     * Uses the same stop-after-emitting pattern as tracking. Only the finalised state sends
     * RecordingAvailable, carrying its file path, attempt id and duration. The returned job is
     * stored in stateWatchJob.
     */
    private fun startCameraStateCollection(): Job {
        return this.cameraController.recordingState
            .transformWhile { state ->
                emit(state)
                !state.isFinalised
            }
            .onEach { state ->
                if (state.isFinalised) {
                    handleEvent(RecordingAvailable(state.filePath, state.attemptId, state.durationMillis))
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope + SupervisorJob())
    }

    /**
     * The recording mirror is cancelled first, so recordingActive keeps its last value. Jobs are
     * set to null after cancelling, so the next start stores fresh ones.
     */
    private suspend fun stopTracking(stopRecording: Boolean) {
        // The analytics repository is fetched from the global Koin context on each call.
        GlobalContext.get().get<AnalyticsRepository>().logAnalytic("DBG_STOP_TRACKING", PaymentEvent(13))
        this.recorderJob?.cancel()
        this.cameraController.stopRecording(stopRecording)
        val job = this.trackingJob
        if (job != null) {
            job.cancel()
        }
        this.trackingJob = null
        val sensorJob = this.sensorJob
        if (sensorJob != null) {
            sensorJob.cancel()
        }
        this.sensorJob = null
        this.tracker.stop()
    }

    private suspend fun logSurfaceProviderAdded() {
        val provider = GlobalContext.get().get<AnalyticsRepository>()
        val itemName = "DBG_SURFACE_PROVIDER_ADDED"
        provider.logAnalytic(itemName, PaymentEvent(14))
    }

    private suspend fun logVideoStateNotInitialised() {
        val provider = GlobalContext.get().get<AnalyticsRepository>()
        val itemName = "DBG_VIDEO_STATE_NOT_INITIALISED"
        provider.logAnalytic(itemName, PaymentEvent(15))
    }

    /**
     * Passes the values to updateTimestamp and reads the Long as milliseconds. For example, 4500
     * becomes a 4.5 second Duration.
     */
    private suspend fun startRecording(prefix: String, attemptNumber: String, timeoutMinutes: Long) {
        this.recordingRepository.updateTimestamp(prefix, attemptNumber, timeoutMinutes.milliseconds)
    }

    // The timeout only applies to unguided tracking; defaults to 30 seconds when none is configured.
    private suspend fun getSensorTimeoutSeconds(): Int? {
        // With the rotation sensor available, no countdown is given.
        if (!this.tracker.lacksRotationSensor()) {
            return null
        }
        // A thrown or null provider result becomes 30. A configured 45 seconds gives 45.
        val timeout = runCatching { this.sensorTimeout() }.getOrNull()
        return timeout?.toInt(DurationUnit.SECONDS) ?: 30
    }

    /**
     * The recording watch is cancelled first, so a file finalised during the stop never becomes
     * RecordingAvailable. The attempt cancel then runs without being awaited.
     */
    private suspend fun resetTracking() {
        this.stateWatchJob?.cancel()
        stopTracking(true)
        viewModelScope.launch { recordingRepository.cancelAttempt() }
    }

    companion object {
        /**
         * The when has no else branch, so these five objects are all the values TrackingIssue can
         * take.
         */
        fun toScanIssue(issue: TrackingIssue): ScanIssue = when (issue) {
            WrongDirectionUp -> ScanIssue.WRONG_DIRECTION_UP
            WrongDirectionDown -> ScanIssue.WRONG_DIRECTION_DOWN
            TooFast -> ScanIssue.TOO_FAST
            TooSlow -> ScanIssue.TOO_SLOW
            WrongDirectionLeft -> ScanIssue.WRONG_DIRECTION_LEFT
        }
    }
}
