/*
 * Logs an ImageUploadFailure event built from a request's indices and sitting id, with the
 * separately passed token as uploadId.
 */
package app.feature.common

import analytics.event.ImageUploadFailure
import app.face.result.ImageUploadRequest

internal suspend fun ViolationRecordAction(violation: ImageUploadRequest, token: String, manager: UploadManager) {
    val event = ImageUploadFailure(
        uploadId = token,
        imgIndex = violation.imgIndex,
        itemIndex = violation.itemIndex,
        sittingId = violation.sittingId
    )

    manager.uploadUseCase.log(event)
}
