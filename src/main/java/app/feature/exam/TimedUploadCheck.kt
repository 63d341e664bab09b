/*
 * Calls owner.fetchUploads on the given uploads and logs savedFailure or savedSuccess(false),
 * depending on whether the Result failed. It returns true only when the fetch succeeded.
 */
package app.feature.exam

import app.upload.UploadCountResult
import analytics.event.EventBase

internal class TimedUploadCheck(
    private val owner: ExamSessionManager,
    private val failedUploads: ArrayList<UploadCountResult>,
) {
    suspend fun run() : Boolean {
        val result = owner.fetchUploads(failedUploads)

        val areUploadsSuccessful = !result.isFailure
        val eventBase = when {
            result.isFailure -> owner.savedFailure()
            else -> owner.savedSuccess(false)
        }

        owner.eventLogger.log(eventBase as EventBase)
        return areUploadsSuccessful
    }
}
