package app.camera.capture

import analytics.EmptyPayloadHolder
import app.sytarel.warning.CaptureRequest
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.slf4j.helpers.m_2
import scope.registry.ScopeRegistry

/**
 * Logs a failed capture request as a debug analytics event, with the request wrapped in
 * RequestParams.
 */
suspend fun CaptureRequest.captureFailureLog() {
    // Touches the holder object before logging
    EmptyPayloadHolder
    // Analytics repository from the global dependency container
    val repository = (m_2.m().registry as ScopeRegistry).rootScope
        .get(null, null, AnalyticsRepository::class) as AnalyticsRepository
    val params = RequestParams(this, 1)
    repository.logAnalytic("DBG_CAPTURE_REQUEST_FAILED", params)
}
