/*
 * Re-uploads the given failed photos and turns the outcome into a Result. It starts the owner's
 * worker and asks the resource store to upload each photo by name. It then suspends on the first
 * list emitted by DistinctFlowOp over the store's state updates.
 */
package app.feature.exam

import app.ixsafen.DistinctFlowOp
import app.flow.SytarelResourceStore
import app.upload.UploadCountResult
import app.upload.StaticPhotoCaptureState
import kotlinx.coroutines.flow.first
import com.bumptech.glide.c_2

internal class ReuploadFailedPhotos(
    private val owner: ExamSessionManager,
    private val failedUploads: ArrayList<UploadCountResult>,
) {
    suspend fun run(): Result<List<UploadCountResult>> {
        c_2.x("📸|${ExamSessionManager::class.simpleName}| Attempting to re-upload photo resources: ${
            failedUploads.map { it.photoName() }
        }")
        owner.worker.start()
        val store = owner.resourceStore

        failedUploads.forEach {
            (store as SytarelResourceStore).uploadPhoto(it.photoName())
        }

        // Waits for the first state list in which every photo's upload has ended.
        val result = DistinctFlowOp((store as SytarelResourceStore).stateUpdates(), owner, 6)
            .first() as List<UploadCountResult>
        c_2.x("📸|${ExamSessionManager::class.simpleName}| Status after re-upload: $result")

        // Holds the names of every photo whose status is not UPLOAD_SUCCESSFUL, not just the first
        // one.
        val myFirstFailedPhotoFileName = result.filter {
            it.status != StaticPhotoCaptureState.UPLOAD_SUCCESSFUL
        }.map { it.photoName() }

        return if(myFirstFailedPhotoFileName.isNotEmpty()) {
            c_2.x("📸|${ExamSessionManager::class.simpleName}| Failed re-upload for: $myFirstFailedPhotoFileName")
            // also reports the Throwable to the crash reporter and returns that same instance, so
            // the reported error is the one inside the failure.
            Result.failure(Throwable("Failed to upload images").also {
                owner.crashReporter.report(it)
            })
        } else {
            Result.success(result)
        }
    }
}
