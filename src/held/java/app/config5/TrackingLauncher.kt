/*
 * Logs DBG_START_HANDLE_TRACKING with a CameraRotationPayload built from the tracker.
 * AnalyticsRepository is fetched from Koin inside the launched coroutine.
 */
package app.config5

import app.services.CameraRotationPayload
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TrackingLauncher(
    private val state: TiltTracker
) : KoinComponent {
    suspend fun start() {
        // start returns as soon as this coroutine is launched. Logging then runs in GlobalScope,
        // apart from the caller's coroutine and its cancellation.
        GlobalScope.launch {
            get<AnalyticsRepository>().logAnalytic(
                "DBG_START_HANDLE_TRACKING",
                CameraRotationPayload(state, 7)
            )
        }
    }
}
