package app.feature.auth

import analytics.event.AudioUploadFailure
import app.face.result.AudioUploadRequest

/**
 * Logs an upload failure event with the given reason for the failed request.
 */
internal suspend fun ViolationReportJob(
    reason: String,
    failed: AudioUploadRequest,
    owner: ResourceUploadService,
) {
    // Only reports the failure event; the request's stored status is not changed here.
    owner.useCase.log(
        AudioUploadFailure(
            reason = reason,
            resourceToken = failed.token,
            sittingId = failed.sittingId,
        ),
    )
}
