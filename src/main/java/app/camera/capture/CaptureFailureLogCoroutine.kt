/*
 * Records a failed capture request as a DBG_CAPTURE_REQUEST_FAILED analytics event, with
 * parameters built from the request.
 */
package app.camera.capture

import app.sytarel.warning.CaptureRequest2 as CaptureRequest
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.context.GlobalContext

suspend fun CaptureRequest.captureFailureLog() {
    // Analytics repository from the global dependency container
    val repository = GlobalContext.get().get<AnalyticsRepository>()
    // Uses kind 1 here, while captureLaunch uses 2 for its event.
    val params = RequestParams(this, 1)
    repository.logAnalytic("DBG_CAPTURE_REQUEST_FAILED", params)
}
