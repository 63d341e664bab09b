package preflight

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import com.valviren.coreui.RecordingManager
import com.valviren.coreui.RecordingManager.Companion.startRecording
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lordevia.RecorderState
import recording.SharedRecordingViewModel

/** What the microphone check shows: a clip to record, or the recorded clip to play back. */
data class MicCheckState(
    val recorderState: RecorderState = RecorderState.INITIAL,
    val isRecording: Boolean = false,
    val isPlaying: Boolean = false,
    val progress: Float = 0f,
    val error: String? = null,
)

/**
 * The microphone check: records a short clip into [filePath] through the fragment's
 * [recordingManager] (its amplitude polled in [amplitudeJob] on the fragment's [lifecycleScope])
 * and plays it back, so the user hears whether the microphone works. The recorded clip's path goes
 * to the activity's [sharedRecording].
 */
class PreflightChecksViewModel(
    private val recordingManager: RecordingManager,
    private val player: MediaPlayer,
    private val filePath: String,
    private val sharedRecording: SharedRecordingViewModel,
    private val amplitudeJob: MutableState<Job?>,
    private val lifecycleScope: LifecycleCoroutineScope,
) : ViewModel() {

    private val _state = MutableStateFlow(MicCheckState())
    val state: StateFlow<MicCheckState> = _state

    val amplitude: MutableState<Int> = mutableStateOf(0)

    private var paused = false

    fun startRecording() {
        stopPlaying()
        paused = false
        try {
            recordingManager.startRecording(filePath, amplitude, { _state.value = MicCheckState(isRecording = true) }, amplitudeJob, lifecycleScope)
        } catch (e: Exception) {
            showError(e.message ?: e.javaClass.simpleName)
        }
    }

    fun stopRecording() {
        if (!_state.value.isRecording) return
        // The manager answers 1 when the recorder's stop failed.
        if (recordingManager.stopRecording(amplitudeJob.value, filePath) {} == 1) {
            showError("stop failed")
            return
        }
        _state.value = MicCheckState(recorderState = RecorderState.RECORDING_AVAILABLE)
        sharedRecording.recordingPath.value = filePath
    }

    fun startPlaying() {
        if (_state.value.recorderState != RecorderState.RECORDING_AVAILABLE) return
        try {
            // A paused clip plays on from where it was paused.
            if (!paused) {
                player.reset()
                player.setDataSource(filePath)
                player.prepare()
                player.setOnCompletionListener { _state.value = _state.value.copy(isPlaying = false, progress = 0f) }
            }
            paused = false
            player.start()
            _state.value = _state.value.copy(isPlaying = true)
        } catch (e: Exception) {
            showError(e.message ?: e.javaClass.simpleName)
        }
    }

    fun pause() {
        if (!_state.value.isPlaying) return
        player.pause()
        paused = true
        _state.value = _state.value.copy(isPlaying = false)
    }

    fun stopPlaying() {
        if (!_state.value.isPlaying) return
        player.stop()
        _state.value = _state.value.copy(isPlaying = false, progress = 0f)
    }

    /** Moves playback to [fraction] (0 to 1) of the clip. */
    fun progress(fraction: Float) {
        if (_state.value.recorderState != RecorderState.RECORDING_AVAILABLE) return
        player.seekTo((player.duration * fraction).toInt())
        _state.value = _state.value.copy(progress = fraction)
    }

    fun showError(message: String) {
        _state.value = _state.value.copy(isRecording = false, isPlaying = false, error = message)
    }

    override fun onCleared() {
        player.release()
    }
}
