/*
 * Receives CameraX's save result for one capture request and hands it to the view model off the
 * calling thread. A failure starts a failure log and the error handler as two separate coroutines,
 * and a success starts captureLaunch on IO. Progress, start and postview callbacks do nothing.
 */
package app.camera.capture

import android.graphics.Bitmap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.sytarel.warning.CaptureRequest2 as CaptureRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageCaptureCallback(
    private val request: CaptureRequest,
    private val viewModel: CameraViewModel,
) : ImageCapture.OnImageSavedCallback {

    override fun onCaptureProcessProgressed(progress: Int) = Unit

    override fun onCaptureStarted() = Unit

    override fun onError(exception: ImageCaptureException) {
        val vm = viewModel
        val req = request
        // The two launches are independent, so the failure log and the error handler may run in
        // either order.
        GlobalScope.launch(Dispatchers.Default) {
            req.captureFailureLog()
        }
        GlobalScope.launch(Dispatchers.Default) {
            captureErrorHandler(exception, vm, req)
        }
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val vm = viewModel
        val req = request
        GlobalScope.launch(Dispatchers.IO) {
            vm.captureLaunch(req)
        }
    }

    override fun onPostviewBitmapAvailable(bitmap: Bitmap) = Unit
}
