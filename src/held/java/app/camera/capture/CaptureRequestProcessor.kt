package app.camera.capture

import A3.I_2
import androidx.camera.core.ImageCaptureException
import capture.CaptureRequest
import com.bumptech.glide.c_2
import com.valviren.features.sytarel.camera.CameraFragment
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.helpers.m_2
import java.io.File

class CaptureRequestProcessor(
    private val req: CaptureRequest,
    private val frag: CameraFragment,
) {
    suspend fun process() {
        c_2.x("📸|${frag::class.simpleName}_${frag.hashCode()}| Processing request for (${req.id})")

        // Analytics is fire-and-forget on GlobalScope and is not tied to this request's lifetime.
        GlobalScope.launch(Dispatchers.Default) {
            val repo = (m_2.m().b as ft.a_2).d.a(null, null, AnalyticsRepository::class) as AnalyticsRepository
            repo.logAnalytic("DBG_CAPTURE_REQUEST", RequestParams(req, 0))
        }

        val cb = ImageCaptureCallback(req, frag.viewModel)
        val cap = frag.imageCapture
        // With no bound capture use case the request still completes, by failing through the same
        // callback as a real capture error.
        if (cap == null) {
            val msg = "📸|CameraFragment_${frag.hashCode()} No active image capture use case."
            GlobalScope.launch(Dispatchers.Default) { missingCaptureLogCoroutine(frag) }
            cb.onError(ImageCaptureException(msg, Throwable(msg)))
        } else {
            val opts = I_2(File(req.filePath), null)
            // The result callbacks are delivered on the main executor; the callback then moves its
            // work off the main thread.
            cap.takePicture(opts, x2.h_2.getMainExecutor(frag.requireContext()), cb)
        }
    }
}
