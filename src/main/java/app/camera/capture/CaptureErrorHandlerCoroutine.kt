/*
 * Handles a failed capture by logging the exception message, or a fixed fallback when it is null,
 * and then passing the exception and request to releaseAudio.
 */
package app.camera.capture

import androidx.camera.core.ImageCaptureException
import app.sytarel.warning.CaptureRequest2 as CaptureRequest
import kotlinx.coroutines.CoroutineScope
import app.text.StringBuilders

suspend fun CoroutineScope.captureErrorHandler(
    exception: ImageCaptureException,
    viewModel: CameraViewModel,
    request: CaptureRequest,
) {
    // This is the class name of the CoroutineScope receiver, not of the view model.
    val tag = this::class.simpleName
    StringBuilders.logJoined("📸|", tag, "|", exception.message ?: "ImageCaptureException on camera.")
    viewModel.useCases.releaseAudio(exception, request)
}
