/*
 * Runs ReuploadFailedPhotos in an async child of the given scope and attaches a CaptureLambda
 * completion handler. It then awaits the Deferred, rethrowing any failure, and returns the result
 * untyped.
 */
package app.feature.exam

import app.upload.UploadCountResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.ui.drawing.CaptureLambda

internal class ReuploadAsync(
    private val owner: ExamSessionManager,
    private val failedUploads: ArrayList<UploadCountResult>,
) {
    suspend fun run(scope : CoroutineScope): Any {
        val deferred = scope.async {
            ReuploadFailedPhotos(owner, failedUploads).run()
        }
        deferred.invokeOnCompletion(CaptureLambda(owner, deferred, 3))
        return deferred.await()
    }
}
