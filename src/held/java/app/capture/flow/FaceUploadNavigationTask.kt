/*
 * Navigates to the face upload video screen, passing the upload's video and uploadId plus the
 * enableAudio flag; as an Rx Action it runs each time a Completable.fromAction wrapping it is
 * subscribed.
 */
package app.capture.flow

import app.workflow.screens.FaceUploadVideoNavigation
import faceupload.FaceUploadActivityResult
import io.reactivex.rxjava3.functions.Action

internal class FaceUploadNavigationTask(
    private val owner: FaceCaptureFlowDependencies,
    private val faceUploadVideo: FaceUploadActivityResult,
    private val enableAudio: Boolean
) : Action {
    override fun run() {
        owner.navigator.navigateTo(
            FaceUploadVideoNavigation(
                faceUploadVideo.video,
                faceUploadVideo.uploadId,
                enableAudio
            )
        )
    }
}
