/*
 * Uploads the file of one image upload request, as an extension on a coroutine scope, and records
 * the outcome. It resolves the user id, passes it to the uploader as the item id, and drops the
 * result if the scope was cancelled during the upload. A failure marks the photo UPLOAD_FAILURE
 * and cancels the scope. A success marks it UPLOAD_SUCCESSFUL and logs an analytics event.
 */
package app.feature.common

import analytics.event.ImageUploadSuccess
import app.face.result.ImageUploadRequest
import app.feature.auth.MediaFormat2
import app.flow.SytarelResourceStore
import app.services.CertificateMediaUploader
import capture.StaticPhotoCaptureState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.ResourceUploadAction(
    manager: UploadManager,
    violation: ImageUploadRequest
) {
    DialogInstructions.d {
        "\uD83D\uDC15\u200D\uD83E\uDDBA|${manager.key}|\uD83D\uDCF8 Start uploading - ${violation.token} in $this."
    }

    val userId = manager.userIdProvider.getUserId()
        .getOrElse {
            // cancel() alone does not stop this function, so the return is needed to keep the
            // upload from running without a user id.
            cancel("Failed to upload because no user id was found")
            return
        }

    // These casts assume concrete types, so any other repository or media format throws
    // ClassCastException here.
    val media = (manager.resourceRepository as CertificateMediaUploader).uploadMedia(
        filePath = violation.filePath,
        sittingId = violation.sittingId,
        itemId = userId,
        metadata = violation.metadata,
        mediaFormat = violation.mediaFormat as MediaFormat2
    )

    // If the coroutine was cancelled while uploading the resource, don't do anything with the result.
    if (!isActive) {
        DialogInstructions.d {
            "\uD83D\uDC15\u200D\uD83E\uDDBA|${manager.key}|\uD83D\uDCF8 Skip uploading resource - ${violation.token} with violations: ${violation.metadata} in $this"
        }
        return
    }

    media.onFailure { exception ->
            (manager.violationStore as SytarelResourceStore).updatePhotoStatus(
                violation.token,
                StaticPhotoCaptureState.UPLOAD_FAILURE
            )
            // When the failure carries no exception, a generic message and Throwable are used as
            // the cancellation cause.
            cancel(
                exception?.message ?: "Failed to upload",
                exception ?: Throwable("Failed to upload ($violation) to Firebase for unknown reason.")
            )
        }.onSuccess {
            DialogInstructions.d {
                "\uD83D\uDC15\u200D\uD83E\uDDBA|${manager.key}|\uD83D\uDCF8 Upload successful - ${violation.token}"
            }
            // first() waits only for the first status the store emits; its count() is reported as
            // retryCount.
            val uploadState = (manager.violationStore as SytarelResourceStore).updatePhotoStatus(
                violation.token,
                StaticPhotoCaptureState.UPLOAD_SUCCESSFUL
            ).first()

            val event = ImageUploadSuccess(
                uploadId = violation.token,
                retryCount = uploadState.count(),
                imgIndex = violation.itemIndex,
                sittingId = violation.sittingId
            )

            manager.uploadUseCase.log(event)
        }
}
