/*
 * When the view model is created, it records the recording type with the analytics tracker. It
 * then reads a temporary recording path from the saved state and checks that the file exists. If
 * it does, the recording's duration in whole seconds is compared against the minimum and maximum
 * stored alongside it. A recording within range is logged to the analytics repository on a
 * background coroutine and opened once with a MediaExtractor. After that, if the file still
 * exists, its saved-state key is cleared and the file deleted.
 */
package app.recording2

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

internal class TempRecordingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val errorLogger: CrashReportingProvider,
    analyticsTracker: AnalyticsTracker
) : ViewModel() {

    init {
        analyticsTracker.trackRecordingType(RecordingType.TEMP_RECORDING)
        viewModelScope.launch {
            // A missing key or a missing file leaves the path null, which skips validation and
            // cleanup entirely.
            val tempRecordingPath =
                savedStateHandle.get<String>(EXTRA_TEMP_RECORDING_PATH)
                    ?.let { path ->
                        if (File(path).exists()) path else null
                    }

            if (tempRecordingPath != null) {
                validateRecording(tempRecordingPath)
            }
        }
    }

    private suspend fun validateRecording(uri: String) {
        // Precondition: whenever a temp path is present, the validation info must be saved too, or
        // this throws inside the launched coroutine.
        val validationInfo = (savedStateHandle.get<RecordingValidationInfo>(EXTRA_RECORDING_VALIDATION_INFO)
            ?: throw IllegalStateException("Missing RecordingValidationInfo!"))

        val duration = try {
            val retriever = MediaMetadataRetriever().apply {
                setDataSource(uri)
            }
            // The duration key holds milliseconds as text; the division truncates, so 12750 ms
            // becomes 12 seconds, and a missing key gives 0.
            val extractedTrialTime: Int = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
            (extractedTrialTime.toDouble() / 1000).toInt()
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException is caught before RuntimeException because it is a subclass
            // of it; either failure yields a duration of 0, which is then judged by the range
            // check.
            errorLogger.logError(Throwable("IllegalArgumentException | Error getting the duration of the file: $uri. Exception: ${e.message}"))
            0
        } catch (e: RuntimeException) {
            errorLogger.logError(Throwable("RuntimeException | Error getting the duration of the file: $uri. Exception: ${e.message}"))
            0
        }

        // Both bounds are inclusive: with min 5 and max 60, durations 5 and 60 pass while 61
        // fails.
        val isOutsideValidationRange =
            duration < validationInfo.minRecordingTime || duration > validationInfo.maxRecordingTime

        if (!isOutsideValidationRange) {
            // Launched on GlobalScope, so the logging is not cancelled when the view model is
            // cleared; the repository comes from Koin's global container.
            GlobalScope.launch(Dispatchers.Default) {
                val analyticsRepository = GlobalContext.get().get<AnalyticsRepository>()
                analyticsRepository.logAnalytic(
                    "DBG_SAVE_RECORDING",
                    RecordingAnalytics.RecordingDetails(
                        recordedSeconds = duration,
                        minTime = validationInfo.minRecordingTime,
                        maxTime = validationInfo.maxRecordingTime,
                        videoUri = uri
                    )
                )
            }

            // Suspends until the extractor check finishes, so the file is never deleted while the
            // extractor still reads it.
            isRecordingReady(uri)
        }

        val savedUri = savedStateHandle.get<String>(EXTRA_TEMP_RECORDING_PATH)
            ?.let { path ->
                if (File(path).exists()) path else null
            }

        // remove temp recording
        if (savedUri != null) {
            // The key is cleared first so that state restored later no longer points at the
            // deleted file.
            savedStateHandle.set<String>(EXTRA_TEMP_RECORDING_PATH, null)
            File(savedUri).delete()
        }
    }

    private suspend fun isRecordingReady(
        uri: String
    ): Boolean {
        // Extractor failures are only logged, never thrown, and the function returns true
        // regardless.
        withContext(Dispatchers.Default) {
            MediaExtractor().runCatching {
                setDataSource(uri)
                release()
            }.onFailure { errorLogger.logError(it) }
        }
        return true
    }

    companion object {
        const val EXTRA_TEMP_RECORDING_PATH = "recording-path-temp"
        const val EXTRA_RECORDING_VALIDATION_INFO = "recording-validation-info"
    }
}
