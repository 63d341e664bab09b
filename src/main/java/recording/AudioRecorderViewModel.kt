/*
 * Holds the MediaRecorder and the flows that describe a recording: its state, a normalized
 * amplitude and a seconds counter. Other classes configure and start the recorder and store the
 * ticker and amplitude jobs here. stopRecording and resetTimer cancel those jobs, and getDuration
 * reads a finished file's length.
 */
package recording

import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import androidx.lifecycle.SavedStateHandle
import app.core.model.CrashReportingProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class AudioRecorderViewModel(
    val mediaRecorder: MediaRecorder,
    val crashReportingProvider: CrashReportingProvider,
    val scope: CoroutineScope,
    val savedStateHandle: SavedStateHandle,
) {
    val recordingState: MutableStateFlow<RecordingState> = MutableStateFlow(value = RecordingState.Idle)
    /**
     * Set by the start action to the ticker and amplitude coroutines and cleared to null on
     * cancel, so later cancels are no-ops.
     */
    var timerJob: Job?  = null
    var amplitudeJob: Job?  = null
    val recordingStateFlow: StateFlow<RecordingState> = recordingState.asStateFlow()

    val amplitude: MutableStateFlow<Float> = MutableStateFlow(value = 0f)
    /**
     * Raised by AmplitudeMonitor and never lowered here; starting at 4000 keeps quiet early
     * readings from scaling to full level.
     */
    var peakAmplitude: Int = DEFAULT_PEAK_AMPLITUDE
    val amplitudeFlow: StateFlow<Float> = amplitude.asStateFlow()

    /**
     * Starts from the SECONDS_RECORDED entry of the saved state, or 0 when it is absent.
     */
    val elapsedSeconds: MutableStateFlow<Int> = MutableStateFlow(
        value = savedStateHandle["SECONDS_RECORDED"] ?: 0,
    )
    val elapsedSecondsFlow: StateFlow<Int> = elapsedSeconds.asStateFlow()
    init {
        // Every change to elapsedSeconds is handed to SecondsRecordedReporter for this recorder.
        @Suppress("UNCHECKED_CAST")
        elapsedSeconds.onEach(SecondsRecordedReporter(this, null) as suspend (Int) -> Unit).launchIn(scope)
    }

    /**
     * Reads the file's duration metadata in milliseconds; a missing value or any exception, which
     * is logged as non-fatal, yields 0.
     */
    fun getDuration(filePath: String): Int =
        try {
            MediaMetadataRetriever().run {
                setDataSource(filePath)
                val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                release()
                duration?.toInt()
            } ?: 0
        } catch (e: Exception) {
            crashReportingProvider.logNonFatalEvent(null, Throwable(message = "Error getting duration: $filePath", cause = e))
            0
        }

    /**
     * Stops the recorder and its clock; gives the seconds recorded, or the failure of the stop
     * (the recorder is idle afterwards either way).
     */
    fun stopRecording(filePath: String): Result<Int> {
        val result = runCatching {
            mediaRecorder.stop()
            elapsedSeconds.value
        }.onFailure {
            crashReportingProvider.logNonFatalEvent(null, Throwable("Error stopping recording: $filePath", it))
        }
        // These jobs are cancelled even when stop() threw, because runCatching keeps the failure
        // in the result instead of leaving the method.
        amplitudeJob?.cancel()
        amplitudeJob = null
        timerJob?.cancel()
        timerJob = null
        recordingState.value = RecordingState.Idle
        return result
    }

    /**
     * Zeroes the counter and cancels only the ticker; the amplitude job keeps running.
     */
    fun resetTimer() {
        elapsedSeconds.update { 0 }
        timerJob?.cancel()
        timerJob = null
    }

    companion object {
        private const val DEFAULT_PEAK_AMPLITUDE: Int = 4000
    }
}
