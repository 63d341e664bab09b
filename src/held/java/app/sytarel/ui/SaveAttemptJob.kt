/*
 * Copies a recorded video onto the attempt's back recording path, then registers that path with
 * the view model and returns the back recording data.
 */
package app.sytarel.ui

import app.recording.VideoRecordingData
import com.valviren.kmp.tellano.domain.models.TellaNoAttemptData
import com.valviren.kmp.tellano.domain.models.TellaNoVideoData
import java.io.File
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun saveAttempt(
    attemptData: TellaNoAttemptData,
    videoFile: File?,
    viewModel: TellaNoViewModel,
    recordingData: VideoRecordingData
): TellaNoVideoData {
    val videoData = attemptData.backRecordingData
    if (videoFile != null) {
        // NonCancellable lets the copy complete even when the caller is cancelled; overwrite
        // replaces an existing target.
        withContext(NonCancellable) {
            videoFile.copyTo(File(videoData.filePath), overwrite = true)
        }
    }

    viewModel.startRecording(videoData.filePath, videoData.fileName, totalDuration = recordingData.recordingDuration)
    return videoData
}
