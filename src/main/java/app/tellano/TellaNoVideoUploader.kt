/*
 * Uploads a recorded room scan video for the current journey, logs analytics events around the
 * upload and then removes the local file. uploadVideo reads the journey once, logs a start event,
 * uploads the file, logs a result event and then calls deleteVideo whichever way the upload went.
 * deleteVideo reports failures to the crash reporter but returns the cache's result unchanged.
 */
package app.tellano

import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import app.feature.auth.MediaFormat2
import app.filecache.FileCache
import clock.nowEpochMillis
import kotlinx.coroutines.flow.firstOrNull
import sytarel.analytics.events.AttemptRepository
import sytarel.analytics.events.TellaNoUploadResultEvent
import sytarel.analytics.events.TellaNoUploadStartEvent
import tellano.journey.JourneyRepository
import storage.ConfigProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit

class TellaNoVideoUploader(
    private val userSession: UserIdProvider,
    private val journeySource: JourneyRepository,
    private val cache: FileCache,
    private val storage: ConfigProvider,
    private val emitter: AttemptRepository,
    private val errorReporter: CrashReportingProvider,
) {
    suspend fun deleteVideo(path: String): Result<Unit> {
        val result = cache.deleteFile(path)
        // Only a generic message is reported, not the cache's own exception.
        if (result.exceptionOrNull() != null) {
            errorReporter.logException(Exception("Unable to delete video resource"))
        }
        return result
    }

    suspend fun uploadVideo(path: String, fileName: String, duration: Duration): Result<Unit> {
        // Throws IllegalStateException before anything is logged or uploaded if the journey flow
        // completes without a value.
        val data = journeySource.journeyFlow().firstOrNull()
            ?: throw IllegalStateException("Journey data is not available")
        // Whole seconds, truncated toward zero: a 90.7 second recording is logged as 90.
        val durationSeconds = duration.toInt(DurationUnit.SECONDS)
        emitter.logEvent(
            TellaNoUploadStartEvent(
                assessmentType = data.flowType,
                journeyId = data.journeyId,
                fileName = fileName,
                duration = durationSeconds,
            ),
        )
        println("TellaNoLog - Uploading room scan video")
        // Key example: journey abc at 1234 epoch millis gives pfc-sessions/abc-1234. getOrThrow
        // throws if no user id is available, which happens after the start event is logged and
        // without deleting the file.
        val uploadResult = storage.uploadMedia(
            filePath = path,
            destinationKey = "pfc-sessions/${data.journeyId}-${nowEpochMillis()}",
            userId = userSession.getUserId().getOrThrow(),
            "",
            fileType = MediaFormat2.MP4,
        )
        // The local recording is removed whether or not the upload succeeded.
        if (uploadResult.isSuccess) {
            println("TellaNoLog - Room scan video uploaded successfully")
            emitter.logEvent(
                TellaNoUploadResultEvent(
                    assessmentType = data.flowType,
                    journeyId = data.journeyId,
                    fileName = fileName,
                    isSuccessful = true,
                    error = null,
                ),
            )
            // The delete result is ignored, so a failed delete never turns a successful upload
            // into a failure.
            deleteVideo(path)
        } else {
            // A failed Result always holds a Throwable; if its message is null, the fallback text
            // below is logged instead.
            val exception = uploadResult.exceptionOrNull()!!
            println("TellaNoLog - Room scan failed to upload video")
            emitter.logEvent(
                TellaNoUploadResultEvent(
                    assessmentType = data.flowType,
                    journeyId = data.journeyId,
                    fileName = fileName,
                    isSuccessful = false,
                    error = exception.message
                        ?: "Unknown error while uploading room scan video",
                ),
            )
            deleteVideo(path)
        }
        return uploadResult
    }
}
