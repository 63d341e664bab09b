/*
 * Decides whether a session's photo uploads succeeded and emits that single Boolean to the
 * collector. It reads the first state list from the resource store and emits true at once when
 * every photo is UPLOAD_SUCCESSFUL. Otherwise it reports the failures and retries the
 * UPLOAD_FAILURE ones through TimedUploadCheck under a ten-second limit. Analytics jobs run in
 * GlobalScope and are never awaited.
 */
package app.feature.exam

import app.flow.SytarelResourceStore
import app.upload.UploadCountResult
import app.upload.StaticPhotoCaptureState
import analytics.event.EventBase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeoutOrNull
import com.bumptech.glide.c_2

internal class UploadStatusCollector(
    private val owner: ExamSessionManager
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        val store = owner.resourceStore
        val logger = owner.eventLogger

        // Fire-and-forget, so this event may be logged before or after the state list is read.
        GlobalScope.launch(Dispatchers.Default) {
            SytarelCheckLogger(owner).run()
        }

        val photoResults = (store as SytarelResourceStore).stateUpdates().first()

        GlobalScope.launch(Dispatchers.Default) {
            ResourcesFetchedLogger(owner).run()
        }

        val myFailedUploadPhotoResults = photoResults
            .filter { it.status != StaticPhotoCaptureState.UPLOAD_SUCCESSFUL }

        c_2.x("📸|${ExamSessionManager::class.simpleName}| Unsuccessful upload list: $myFailedUploadPhotoResults")

        if (myFailedUploadPhotoResults.isEmpty()) {
            logger.log(owner.savedSuccess(true) as EventBase)
            return collector.emit(true)
        }

        owner.crashReporter.report(Throwable(
            "Unsuccessful uploads detected: " +
                    myFailedUploadPhotoResults.map { it.toString() }
        ))

        // A photo that is neither successful nor UPLOAD_FAILURE is reported above but left out of
        // the retry. For example, with statuses [SUCCESSFUL, FAILURE], only the second photo is
        // retried.
        val retryUploads = myFailedUploadPhotoResults.filterTo(ArrayList<UploadCountResult>()) {
            it.status == StaticPhotoCaptureState.UPLOAD_FAILURE
        }
        // A null result means the retry did not finish within the time limit
        val areUploadsSuccessful = withTimeoutOrNull(10000L) {
            TimedUploadCheck(owner, retryUploads).run()
        } ?: run {
            // Reached only on timeout; it logs the timeout, reports the same unsuccessful list and
            // yields false.
            logger.log(owner.savedTimeout())
            owner.crashReporter.report(Throwable(
                "Retry timeout reached: " +
                        myFailedUploadPhotoResults.map { it.toString() }
            ))
            false
        }

        collector.emit(areUploadsSuccessful)
    }
}
