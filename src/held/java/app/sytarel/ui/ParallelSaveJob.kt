/*
 * Runs the attempt save and the video cleanup concurrently in one coroutine scope and returns both
 * results in order: the saved video data first, then the cleanup result.
 */
package app.sytarel.ui

import app.recording.VideoRecordingData
import com.valviren.kmp.tellano.domain.models.TellaNoAttemptData
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun saveInParallel(
    attemptData: TellaNoAttemptData,
    videoFile: File?,
    viewModel: TellaNoViewModel,
    recordingData: VideoRecordingData,
    file: File?
): List<Any?> {
    return coroutineScope {
        val saveOperation = async {
            saveAttempt(attemptData, videoFile, viewModel, recordingData)
        }
        val cleanupOperation = async {
            cleanUpVideo(attemptData, file, viewModel, recordingData)
        }
        // If either job throws, coroutineScope cancels the other and rethrows the failure.
        awaitAll(saveOperation, cleanupOperation)
    }
}
