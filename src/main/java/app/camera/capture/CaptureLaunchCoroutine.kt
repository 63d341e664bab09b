/*
 * Submits a capture request to the use cases and, separately, records it as a
 * DBG_CAPTURE_REQUEST_SUCCESSFUL analytics event.
 */
package app.camera.capture

import app.sytarel.warning.CaptureRequest2 as CaptureRequest
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

suspend fun CameraViewModel.captureLaunch(request: CaptureRequest) {
    // Because GlobalScope detaches this coroutine, submitRequest does not wait for the logging,
    // and the event may be recorded before the submission finishes or fails.
    GlobalScope.launch(Dispatchers.Default) {
        // Analytics repository from the global dependency container
        val repository = GlobalContext.get().get<AnalyticsRepository>()
        val params = RequestParams(request, 2)
        repository.logAnalytic("DBG_CAPTURE_REQUEST_SUCCESSFUL", params)
    }
    useCases.submitRequest(request)
}
