/*
 * Handles the attempt's optional front recording. When it is present, the function copies the
 * given video onto its path and registers that path with the view model; when it is absent, the
 * video file is deleted instead.
 */
package app.sytarel.ui

import app.recording.VideoRecordingData
import com.valviren.kmp.tellano.domain.models.TellaNoAttemptData
import java.io.File
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun cleanUpVideo(
    attemptData: TellaNoAttemptData,
    videoFile: File?,
    viewModel: TellaNoViewModel,
    recordingData: VideoRecordingData
) {
    attemptData.frontRecordingData
        ?.also { fileRecordingData ->
            if (videoFile != null) {
                // The copy runs NonCancellable, so cancelling the caller cannot stop it midway.
                withContext(NonCancellable) {
                    videoFile.copyTo(File(fileRecordingData.filePath), overwrite = true)
                }
            }

            viewModel.startRecording(
                filePath = fileRecordingData.filePath,
                fileName = fileRecordingData.fileName,
                totalDuration = recordingData.recordingDuration,
            )

        } ?: videoFile?.delete()
}
