package app.capture

import androidx.camera.core.ImageCaptureException
import app.image.ImageCaptureResponse
import app.sytarel.warning.CaptureRequest2
import storage.FileStore

/**
 * The pre-flight photo's answers to the file store that asked for it (R8's `TaggedWrapper` kind 14 over the
 * `FileStore`, whose merged class names none of these members): a taken photo is published as stored at its path, a
 * failed one as the failure.
 */
class CaptureStoreWrapper(@JvmField val target: Any?) {
    suspend fun submitAuthentication(request: CaptureRequest2): Result<ImageCaptureResponse> =
        (target as FileStore).publish(Result.success(ImageCaptureResponse(request.path)))

    suspend fun releaseAudioSource(exception: ImageCaptureException?): Result<ImageCaptureResponse> =
        (target as FileStore).publish(Result.failure(exception ?: IllegalStateException("Image capture failed")))
}
