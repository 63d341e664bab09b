package app.config5

import android.hardware.Sensor
import android.hardware.SensorEventListener
import trackingstate.TrackingIssue as BaseSerializer
import app.core.model.CrashReportingProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import stage.Stage
import tracker.AlertAction
import tracker.TrackerProgress as AlertConfig
import tiltmodel.CalibrationCompleteStage
import tiltmodel.PhaseChange
import tiltmodel.ScanProgress
import tiltmodel.StartingStage
import trackingstate.TooSlow as TIMEOUT
import tracker.TrackerConfig as TiltConfig
import tiltmodel.TrackerState
import tiltmodel.TrackingStage

class TiltTracker(
    val config: TiltConfig,
    val logger: CrashReportingProvider,
) : KoinComponent {

    // Lazy-loaded sensor resources (tilt and rotation sensors)
    val sensors: SensorRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SensorRegistry(context = getKoin().get(), CrashReportingProvider = logger) }
    var lastRetryMillis = 0L

    // Index of the current target angle being aligned to
    var segmentIndex = 0

    // Timestamp of the last evaluation to throttle processing (every ~500ms)
    var lastSampleMillis = 0L

    // Timestamp for when tracking starts, used for timeout detection
    var startMillis = 0L

    // Time at which the last target angle was passed
    var lastStepMillis = 0L

    // Last reported tilt angle, used to calculate movement velocity and direction
    var lastAngle = 0.0

    var baselineAngle: Double? = null

    // The heading of the last rotation sample, which a dispatched action's analytic reports
    var pendingAngle: Double? = null

    var lastEventMillis = 0L

    // Target angle values the phone must pass through during the alignment sequence
    val targetAngles = listOf(0.0, 90.0, 180.0, 270.0, 360.0)

    // Sensor history for tracking angles
    internal val history = ArrayList<Float>()

    private var scope: CoroutineScope? = null

    internal var gravity: FloatArray? = null

    // Rotation matrix buffer, reset on each calibration start
    internal var rotationMatrix = FloatArray(16)

    // Sliding window of recent left/right tilt samples
    val angleWindow = ArrayList<Double>()

    internal val state: MutableStateFlow<TrackerState> = MutableStateFlow(
        TrackerState(
            phase = CalibrationCompleteStage,
            scan = ScanProgress(AlertAction.GRACE_PERIOD, AlertConfig(0.0, 0.0))
        )
    )

    // Public immutable state
    val stateFlow: StateFlow<TrackerState> = state.asStateFlow()

    /**
     * Capacity 1 with DROP_OLDEST keeps emitters from suspending; only the latest value matters to
     * combine.
     */
    internal val actionEvents = MutableSharedFlow<Double>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val feedbackEvents = MutableSharedFlow<Double>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Latest values of both sample streams, paired
    val combinedEvents: Flow<Pair<Double, Double>> = combine(actionEvents, feedbackEvents) { first, second -> first to second }

    // Listeners for tilt and rotation sensors
    private val tiltListener = CallbackSensorListener(SensorListener(0, this))

    private val rotationListener = CallbackSensorListener(SensorListener(1, this))

    // Timeout duration in milliseconds
    val timeoutMillis: Long = 5000L

    // Minimum interval between hints or retries
    val retryIntervalMillis: Long = 5000L

    companion object

    fun dispatchAction(
        params: BaseSerializer,
    ) {
        // Timeout additionally logs the last progress and sideways tilt before the generic
        // dispatch.
        if (params is TIMEOUT) {
            val tiltAngle = state.value.scan.config.progress
            val tiltForce = state.value.scan.config.tiltOffset
            GlobalScope.launch {
                TooSlowPopupLogger(this@TiltTracker, tiltAngle, tiltForce).log()
            }
        }
        GlobalScope.launch {
            TrackingFailureLogger(this@TiltTracker, params).log()
        }
        // Every dispatched action ends the run: phase changes and sensors are unregistered.
        setPhase(PhaseChange(params))
        stopListening()
    }

    fun lacksRotationSensor() = sensors.rotationSensor == null

    // Begin sensor listening and reset state
    fun startCalibration() {
        // Calibration may only begin from CalibrationCompleteStage; calling it twice without a
        // phase change throws.
        require(state.value.phase == CalibrationCompleteStage) {
            "Tracker is not in Idle state when trying to start calibration: ${state.value.phase}"
        }

        GlobalScope.launch {
            CalibrationStartLogger(this@TiltTracker).log()
        }

        // Resets feedback before sensors start so stale progress is not shown.
        updateFeedback(action = AlertAction.GRACE_PERIOD, config = AlertConfig(0.0, 0.0))
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

        // Cleared so a reading from a previous run cannot leak into this one.
        gravity = null
        rotationMatrix = FloatArray(16)

        // Initialize 30-sample history with 360f
        history.clear()
        // Thirty samples prefilled so the history window is full from the first event.
        history.addAll(List(30) { 360f })
        setPhase(StartingStage)

        fun registerListener(
            listener: SensorEventListener,
            sensor: Sensor?,
            sensorName: String,
        ) {
            if (sensor != null) {
                // Sampling period in microseconds: 1,000,000 / 30 = 33,333 µs, roughly 30 Hz.
                sensors.sensorManager.registerListener(listener, sensor, TimeUnit.SECONDS.toMicros(1).toInt() / 30)
            } else {
                logger.logException(Throwable("$sensorName sensor not available"))
            }
        }

        // A missing sensor is skipped here, so the error-logging branch in registerListener is not
        // reached from these calls.
        if (sensors.tiltSensor != null) {
            registerListener(tiltListener, sensors.tiltSensor, "Tilt")
        }
        if (sensors.rotationSensor != null) {
            registerListener(rotationListener, sensors.rotationSensor, "Rotation")
        }

        GlobalScope.launch {
            SensorsRegisteredLogger(
                state = this@TiltTracker,
                calibration = sensors.tiltSensor != null,
                tracking = sensors.rotationSensor != null
            ).log()
        }
    }

    /**
     * Starts tracking once the device is calibrated: from the first target angle, each pair of tilt
     * and heading samples goes through [TiltUpdateLambda] until an action or the last target angle
     * ends it.
     */
    fun startTracking() {
        val now = System.currentTimeMillis()
        startMillis = now
        lastStepMillis = now
        lastSampleMillis = now
        segmentIndex = 0
        lastAngle = targetAngles.first()
        // A full window of level samples: TrackerConfig's 30 samples a second over its
        // failTiltWindowSizeSeconds (4)
        angleWindow.clear()
        angleWindow.addAll(List(30 * 4) { 0.0 })
        setPhase(TrackingStage)
        @Suppress("UNCHECKED_CAST")
        val update = TiltUpdateLambda(this, null) as suspend (Pair<Double, Double>) -> Unit
        scope?.launch { combinedEvents.collect { update(it) } }
    }

    fun stopListening() {
        // Null-safe because stopListening can run before any startCalibration created a scope.
        scope?.cancel()
        sensors.sensorManager.apply {
            unregisterListener(tiltListener)
            unregisterListener(rotationListener)
        }
    }

    // Stops listening and returns to the idle phase that a new calibration starts from.
    suspend fun stop() {
        stopListening()
        if (state.value.phase == CalibrationCompleteStage) TrackerIdleLogger(this).log() else setPhase(CalibrationCompleteStage)
    }

    // Updates the current feedback, keeping the fields passed as null
    fun updateFeedback(action: AlertAction? = null, config: AlertConfig? = null) {
        // update retries the lambda on concurrent change, so the merge stays atomic.
        state.update {
            it.copy(
                scan = ScanProgress(
                    action = action ?: it.scan.action,
                    config = config ?: it.scan.config
                )
            )
        }
    }

    fun setPhase(phase: Stage) {
        state.update {
            it.copy(phase = phase)
        }
    }
}
