package recorder

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.core.model.CrashReportingProvider
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The room scan's camera and recorder (no file declared it; written from TellaNoViewModel, its
 * `cameraController`), on CameraX: the back camera's preview and video, bound to the screen's
 * lifecycle. Each recording goes to a new file in the app's files; a forced stop discards it.
 * [isDualCameraAvailable] is the device's concurrent camera support; the front camera's recording
 * is not built here (the held app/recording recorders hold it), so it records the back camera.
 * When [scope] ends, the recording stops and the camera is released.
 */
class RecordingHolder(
    private val context: Context,
    val isDualCameraAvailable: Boolean,
    private val crashReportsProvider: CrashReportingProvider,
    scope: CoroutineScope,
) {
    private val preview: Preview = Preview.Builder().build()
    private val videoCapture: VideoCapture<Recorder> = VideoCapture.withOutput(Recorder.Builder().build())
    private var cameraProvider: ProcessCameraProvider? = null
    private var recording: Recording? = null
    private var discardRecording = false

    private val state = MutableStateFlow(RecorderState())
    val recordingState: StateFlow<RecorderState> = state.asStateFlow()

    private val surfaceProviders = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val surfaceProviderAdded: Flow<Unit> = surfaceProviders

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion {
            ContextCompat.getMainExecutor(context).execute {
                stopRecording(true)
                cameraProvider?.unbindAll()
            }
        }
    }

    /** Shows the camera's preview on [provider]. */
    fun setSurfaceProvider(provider: Preview.SurfaceProvider) {
        preview.setSurfaceProvider(provider)
        surfaceProviders.tryEmit(Unit)
    }

    /** Binds the back camera's preview and video to [owner]'s lifecycle. */
    suspend fun initialise(owner: LifecycleOwner): Result<Unit> = runCatching {
        val provider = ProcessCameraProvider.awaitInstance(context)
        withContext(Dispatchers.Main) {
            provider.unbindAll()
            provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, videoCapture)
        }
        cameraProvider = provider
        state.update { RecorderState(isInitialised = true) }
    }

    /** Waits until the camera is bound; throws TimeoutCancellationException after [READY_TIMEOUT_MILLIS]. */
    suspend fun awaitReady() {
        withTimeout(READY_TIMEOUT_MILLIS) { state.first { it.isInitialised } }
    }

    fun startRecording() {
        val file = File(context.filesDir, "room_scan_${System.currentTimeMillis()}.mp4")
        discardRecording = false
        recording = videoCapture.output
            .prepareRecording(context, FileOutputOptions.Builder(file).build())
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(context)) { event -> onRecordEvent(event, file) }
    }

    /** Ends the recording: kept and finalised, or with [force] discarded. */
    fun stopRecording(force: Boolean) {
        if (force) discardRecording = true
        recording?.stop()
        recording = null
    }

    private fun onRecordEvent(event: VideoRecordEvent, file: File) {
        when (event) {
            is VideoRecordEvent.Start -> state.update { it.copy(isRecording = true) }
            is VideoRecordEvent.Finalize -> {
                val failed = event.error != VideoRecordEvent.Finalize.ERROR_NONE
                if (failed) {
                    crashReportsProvider.logException(Throwable("Room scan recording failed: ${event.error}", event.cause))
                }
                if (failed || discardRecording) {
                    file.delete()
                    state.update { RecorderState(isInitialised = true) }
                } else {
                    state.update {
                        RecorderState(
                            isInitialised = true,
                            isFinalised = true,
                            filePath = file.path,
                            attemptId = file.name,
                            durationMillis = TimeUnit.NANOSECONDS.toMillis(event.recordingStats.recordedDurationNanos),
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    private companion object {
        const val READY_TIMEOUT_MILLIS = 5_000L
    }
}

/** The recorder's state: the camera bound, recording, or a finished recording's file. */
data class RecorderState(
    val isInitialised: Boolean = false,
    val isRecording: Boolean = false,
    val isFinalised: Boolean = false,
    val filePath: String = "",
    val attemptId: String = "",
    val durationMillis: Long = 0L,
)
