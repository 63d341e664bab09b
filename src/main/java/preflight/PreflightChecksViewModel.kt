package preflight

import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.lifecycle.ViewModel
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
 * The microphone check: records a short clip into [filePath] and plays it back, so the user hears
 * whether the microphone works. The recorded clip's path goes to the activity's [sharedRecording].
 */
class PreflightChecksViewModel(
    private val recorder: MediaRecorder,
    private val player: MediaPlayer,
    private val filePath: String,
    private val sharedRecording: SharedRecordingViewModel,
) : ViewModel() {

    private val _state = MutableStateFlow(MicCheckState())
    val state: StateFlow<MicCheckState> = _state

    fun startRecording() {
        stopPlaying()
        try {
            recorder.reset()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(filePath)
            recorder.prepare()
            recorder.start()
            _state.value = MicCheckState(isRecording = true)
        } catch (e: Exception) {
            showError(e.message ?: e.javaClass.simpleName)
        }
    }

    fun stopRecording() {
        if (!_state.value.isRecording) return
        try {
            recorder.stop()
            _state.value = MicCheckState(recorderState = RecorderState.RECORDING_AVAILABLE)
            sharedRecording.recordingPath.value = filePath
        } catch (e: RuntimeException) {
            showError(e.message ?: e.javaClass.simpleName)
        }
    }

    fun startPlaying() {
        if (_state.value.recorderState != RecorderState.RECORDING_AVAILABLE) return
        try {
            player.reset()
            player.setDataSource(filePath)
            player.prepare()
            player.setOnCompletionListener { _state.value = _state.value.copy(isPlaying = false, progress = 0f) }
            player.start()
            _state.value = _state.value.copy(isPlaying = true)
        } catch (e: Exception) {
            showError(e.message ?: e.javaClass.simpleName)
        }
    }

    fun pause() {
        if (!_state.value.isPlaying) return
        player.pause()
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
        recorder.release()
        player.release()
    }
}
