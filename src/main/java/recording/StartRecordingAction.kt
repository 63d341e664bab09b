/*
 * Starts a recording for the controller by hiding the next button, resetting the timer and marking
 * the state as Recording with the temp file path. It then configures and starts the MediaRecorder
 * and launches the ticker and amplitude coroutines on Dispatchers.Default. A successful start
 * sends StopEvent. On any exception the timer is reset, the state returns to Idle, the error is
 * logged as non-fatal, and the attempt state is set from the test type.
 */
package recording

import android.media.MediaRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class StartRecordingAction(
    private val controller: AudioRecordingViewModel,
) {
    suspend fun run() {
        controller.onEvent(ShowNextButtonEvent(false))
        val recorderController: AudioRecorderViewModel = controller.recorderController
        val recordingState: MutableStateFlow<RecordingState> = recorderController.recordingState

        val start: Result<Unit> = try {
            val outputFilePath: String = controller.tempFilePath
            with(recorderController) {
                resetTimer()
                recordingState.value = RecordingState.Recording(outputFilePath = outputFilePath)
                with(mediaRecorder) {
                    // MediaRecorder needs this order: reset returns it to its initial state, the
                    // source comes before the format, the format before the encoder settings, and
                    // prepare before start.
                    reset()
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioEncodingBitRate(256000)
                    setAudioChannels(1)
                    setAudioSamplingRate(16000)
                    setOutputFile(outputFilePath)
                    prepare()
                    start()
                    // The coroutines are launched only after start() returns, so a setup failure
                    // leaves no timer or amplitude job running.
                    timerJob = scope.launch(Dispatchers.Default) { with(ElapsedTimeTicker(recorderController)) { tick() } }
                    amplitudeJob = scope.launch(Dispatchers.Default) { with(AmplitudeMonitor(recorderController)) { monitor() } }
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            with(recorderController) {
                resetTimer()
                recordingState.value = RecordingState.Idle
                Throwable(
                    message = "Error during recording setup: ${e.message}",
                    cause = e,
                ).also { crashReportingProvider.logNonFatalEvent(null, it) }
            }
            Result.failure(e)
        }
        if (start.isSuccess) {
            controller.onEvent(StopEvent)
        }
        if (start.exceptionOrNull() != null) {
            val perEventAttemptState = when ((controller.state.value as RecordingComponentState).recordingSource) {
                SpeakingTestType.SPEAKING_PFC -> AttemptState.NO_TRIES
                SpeakingTestType.SPEAKING_EXAM -> AttemptState.AVAILABLE_TRIES
            }
            controller.setRecordingState(perEventAttemptState)
        }
    }
}
