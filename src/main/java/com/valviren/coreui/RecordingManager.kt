/*
 * Records microphone audio to a file with an injected MediaRecorder and measures the result.
 * startRecording resets, configures, prepares and starts the recorder, then launches a coroutine
 * that copies the max amplitude into a Compose state every difference milliseconds. The job sits
 * in a caller-owned MutableState, and stopRecording expects it back so polling is cancelled before
 * the recorder stops and getFileDuration reads the file.
 */
package com.valviren.coreui

import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import app.core.model.CrashReportingProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RecordingManager(
    private val recorder: MediaRecorder,
    private val crashReportingProvider: CrashReportingProvider
) : DefaultLifecycleObserver, org.koin.core.component.KoinComponent {

    /**
     * Polling interval in milliseconds, read on every loop pass; the default 200 gives about five
     * samples a second.
     */
    var difference = 200
    var TEN_SECONDS = 4000

    companion object {

        @JvmStatic
        fun RecordingManager.startRecording(
            filePath: String,
            recordingAmplitude: MutableState<Int>,
            startRecordingCallback: (String) -> Unit,
            amplitudeJob: MutableState<Job?>,
            lifecycleScope: LifecycleCoroutineScope
        ) {

            val logRecordError: (String) -> Unit = {}

            // Returns the recorder to its initial state so a previously used recorder can be
            // configured again.
            recorder.reset()

            recorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                // MediaRecorder needs the audio source set before the output format, and the
                // encoder after the format.
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(256000)
                setAudioChannels(1)
                setAudioSamplingRate(1600)
                setOutputFile(filePath)

                try {
                    prepare()
                } catch (e: IOException) {
                    crashReportingProvider.logNonFatalEvent(null, e)
                    Log.d("javaClass", "prepare() failed for filePath=$filePath")
                    // A failed prepare exits before the callback and leaves amplitudeJob
                    // untouched.
                    return
                }

                // The callback fires before start(), so it runs even if start() then throws.
                startRecordingCallback.invoke(filePath)
                try {
                    start()
                } catch (e: IllegalStateException) {
                    // logRecordError does nothing, so a failing start() is dropped and polling is
                    // still launched.
                    logRecordError.invoke(e.message ?: "")
                }
            }

            // The previous poller is cancelled first so only one job writes recordingAmplitude.
            amplitudeJob.value?.cancel()
            amplitudeJob.value = lifecycleScope.launch(
                context = Dispatchers.Default,
                // Polls the recorder's amplitude until the job is cancelled
                block = {
                    while (isActive) {
                        recordingAmplitude.value = recorder.maxAmplitude
                        delay(difference.toLong())
                    }
                }
            )

        }

    }

    /**
     * Returns the duration metadata in milliseconds, or 0 when it is absent or reading fails; a
     * non-numeric value throws NumberFormatException, an IllegalArgumentException, and also yields
     * 0.
     */
    internal fun getFileDuration(path: String): Int {
        var duration = 0
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(path)
            duration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt() ?: 0
        } catch (e: IllegalArgumentException) {
            crashReportingProvider.logNonFatalEvent(null, Throwable("IllegalArgumentException | Error getting the duration of the file: $path. Exception: ${e.message}"))
        } catch (e: RuntimeException) {
            crashReportingProvider.logNonFatalEvent(null, Throwable("RuntimeException | Error getting the duration of the file: $path. Exception: ${e.message}"))
        }
        return duration
    }

    /**
     * Every Throwable is caught, so the callback always runs. Returns the file duration, 0 when no
     * path is given or an unexpected error occurs, and 1 after a RuntimeException.
     */
    fun stopRecording(
        amplitudeJob: Job?,
        audioCreationFilePath: String?,
        stoppedRecordingCallback: () -> Unit
    ): Int {

        var duration: Int
        try {
            amplitudeJob?.cancel()
            recorder.stop()
            if (audioCreationFilePath != null) {
                duration = getFileDuration(audioCreationFilePath)
            } else {
                Log.d("javaClass", "no meta data")
                duration = 0
            }
        } catch (e: RuntimeException) {
            Log.d("javaClass", "An exception occurred during recording: ${e.message}")
            // getFileDuration catches its own RuntimeExceptions, so this one comes from cancel or
            // stop.
            duration = 1
        } catch (e: Throwable) {
            crashReportingProvider.logNonFatalEvent(null, e)
            duration = 0
        }

        stoppedRecordingCallback.invoke()

        return duration
    }

}
