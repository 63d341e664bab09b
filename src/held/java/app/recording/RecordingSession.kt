/*
 * Starts one or two file recordings as soon as it is constructed and merges their events into
 * single state callbacks. Separate flags track start and finalize for each camera. When there is
 * no front use case, the front flags begin as true, so events from the back camera alone complete
 * each check. The owner sets stopRequested before closing the recordings to have the files deleted
 * and RecordingStopped reported.
 */
package app.recording

import android.content.Context
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class RecordingSession(
    context: Context,
    directory: File,
    backCameraVideoUseCase: VideoCapture<Recorder>,
    frontCameraVideoUseCase: VideoCapture<Recorder>?,
    val resultCallback: (RecordingSession, RecordingState) -> Unit,
) {
    val backFile = File(directory, "Recording - back - ${System.currentTimeMillis()}.mp4")
    /**
     * The time is read separately for each file, so the back and front names can carry different
     * timestamps.
     */
    val frontFile = if (frontCameraVideoUseCase == null) null else File(directory, "Recording - front - ${System.currentTimeMillis()}.mp4")

    /**
     * Recording begins here during construction. Events arrive on the main dispatcher's executor
     * and are tagged with the camera they came from.
     */
    val backRecording = backCameraVideoUseCase.createRecording(context, backFile) { event -> handleEvent(event, false) }
    val frontRecording =
        if (frontCameraVideoUseCase == null || frontFile == null) {
            null
        } else {
            frontCameraVideoUseCase.createRecording(context, frontFile) { event -> handleEvent(event, true) }
        }

    var stopRequested = false
    var backStarted = false
    var frontStarted = frontCameraVideoUseCase == null
    var backFinalized = false
    var frontFinalized = frontCameraVideoUseCase == null

    fun handleEvent(event: VideoRecordEvent, isFront: Boolean) {
        when (event) {
            is VideoRecordEvent.Start -> {
                if (isFront) {
                    frontStarted = true
                } else {
                    backStarted = true
                }

                // RecordingInProgress is reported once, when the second of the two sides starts.
                if (backStarted && frontStarted) {
                    resultCallback(this, RecordingInProgress)
                }
            }

            is VideoRecordEvent.Status -> Unit

            is VideoRecordEvent.Finalize -> {
                if (isFront) {
                    frontFinalized = true
                } else {
                    backFinalized = true
                }

                // Waits until both sides have finalized. The reported duration comes from
                // whichever event arrives last.
                if (!backFinalized || !frontFinalized) return

                // A requested stop is checked before any error, so the files are deleted and
                // RecordingStopped is reported even when the finalize carried an error.
                if (stopRequested) {
                    backFile.delete()
                    frontFile?.delete()

                    // The conversion truncates to whole seconds, so 2,900,000,000 ns becomes 2.
                    val videoDuration = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos)
                    resultCallback(this, RecordingStopped(backFile, frontFile, videoDuration))
                    return
                }

                if (event.error != VideoRecordEvent.Finalize.ERROR_NONE) {
                    backFile.delete()
                    frontFile?.delete()
                    // Falls back to "Unknown error" when the event has no cause or the cause has
                    // no message.
                    val videoError = event.cause?.message ?: "Unknown error"
                    val videoDuration = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos)
                    resultCallback(this, NamedRecordingData(videoError, backFile, frontFile, videoDuration))
                    return
                }

                val videoDuration = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos)
                resultCallback(this, RecordingFinalized(backFile, frontFile, videoDuration))
            }

            else -> error("Illegal recording event: $event")
        }
    }

    companion object {
        /**
         * Writes to the given file with audio enabled, which needs the RECORD_AUDIO permission,
         * and delivers events on the main thread.
         */
        private fun VideoCapture<Recorder>.createRecording(
            context: Context,
            file: File,
            onEvent: (VideoRecordEvent) -> Unit,
        ): Recording =
            output
                .prepareRecording(context, FileOutputOptions.Builder(file).build())
                .withAudioEnabled()
                .start(Dispatchers.Main.asExecutor(), onEvent)
    }
}
