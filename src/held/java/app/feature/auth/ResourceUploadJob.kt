/*
 * Uploads one resource: resolves the user id, sends the file through the upload API, and on
 * success records the completed status in the resource store and logs a success event.
 */
package app.feature.auth

import analytics.event.AudioUploadSuccess
import app.face.result.AudioUploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * Uploads a single resource. The receiving scope is cancelled when no user id
 * is available or when the upload fails.
 */
internal suspend fun CoroutineScope.ResourceUploadJob(
    owner: ResourceUploadService,
    uploadRequest: AudioUploadRequest,
) {
    // getUserId yields a Result; when it fails, no upload is attempted and no status is written.
    val userId = owner.userRepository.getUserId().getOrElse {
        cancel("Failed to upload because no user id was found")
        return
    }

    // The sitting id is passed as the token argument, and the request's own token is used only as
    // the key for the store and the logs.
    val uploadResult = owner.uploadApi.uploadMedia(
        filePath = uploadRequest.filePath,
        token = uploadRequest.sittingId,
        userId = userId,
        metadata = uploadRequest.metadata,
        state = uploadRequest.state
    )

    // If the scope was cancelled while the upload ran, no status or event is recorded.
    if (!isActive) {
        owner.logMessage("Skip uploading resource - ${uploadRequest.token} with violations: ${uploadRequest.metadata} in $this")
        return
    }

    if (uploadResult.isFailure) {
        owner.eventStore.updateAudioStatus(uploadRequest.token, FeatureGroupException.UPLOAD_FAILED)
        val error = uploadResult.exceptionOrNull() ?: Throwable("Failed to upload ($uploadRequest) to Firebase for unknown reason.")
        cancel(error.message ?: "Failed to upload", error)
        return
    }

    owner.logMessage("Upload successful - ${uploadRequest.token}")
    // first() waits for the first emission of the status update before the success event is
    // logged.
    owner.eventStore.updateAudioStatus(uploadRequest.token, FeatureGroupException.UPLOAD_COMPLETED).first()
    owner.useCase.log(
        AudioUploadSuccess(
            resourceToken = uploadRequest.token,
            sittingId = uploadRequest.sittingId,
        ),
    )
}
