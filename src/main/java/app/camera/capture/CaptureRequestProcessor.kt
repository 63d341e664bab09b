/*
 * Handles one capture request. It logs the request, sends an analytics event without waiting for
 * it, then saves a picture to the request's path through the fragment's image capture use case.
 * The result goes to an ImageCaptureCallback in both cases.
 */
package app.camera.capture

import androidx.camera.core.ImageCaptureException
import app.sytarel.warning.CaptureRequest2 as CaptureRequest
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.bumptech.glide.c_2
import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.io.File

internal class CaptureRequestProcessor(
    private val req: CaptureRequest,
    private val frag: CameraFragment,
) {
    suspend fun process() {
        c_2.x("📸|${frag::class.simpleName}_${frag.hashCode()}| Processing request for (${req.token})")

        GlobalScope.launch(Dispatchers.Default) {
            val repo = GlobalContext.get().get<AnalyticsRepository>()
            repo.logAnalytic("DBG_CAPTURE_REQUEST", RequestParams(req, 0))
        }

        // The callback is built before the branch so success and failure both reach the view model
        // the same way.
        val cb = ImageCaptureCallback(req, frag.cameraViewModel)
        val cap = frag.imageCapture
        // With no bound capture use case, the callback's onError is called directly with
        // ERROR_UNKNOWN, the same path a CameraX failure would take.
        if (cap == null) {
            val msg = "📸|CameraFragment_${frag.hashCode()} No active image capture use case."
            GlobalScope.launch(Dispatchers.Default) { frag.missingCaptureLog() }
            cb.onError(ImageCaptureException(ImageCapture.ERROR_UNKNOWN, msg, Throwable(msg)))
        } else {
            val opts = ImageCapture.OutputFileOptions.Builder(File(req.path)).build()
            // CameraX delivers the save result on the main thread.
            cap.takePicture(opts, ContextCompat.getMainExecutor(frag.requireContext()), cb)
        }
    }
}
