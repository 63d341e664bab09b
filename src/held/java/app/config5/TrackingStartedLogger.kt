/*
 * Logs DBG_TRACKING_STARTED with the calibration and tracking flags wrapped in a
 * TrackingStateEvent. AnalyticsRepository is resolved through Koin each time log runs, and log
 * suspends until logAnalytic returns.
 */
package app.config5

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TrackingStartedLogger(
    private val state: TiltTracker,
    private val calibration: Boolean,
    private val tracking: Boolean
) : KoinComponent {

    suspend fun log() {
        get<AnalyticsRepository>().logAnalytic(
            eventName = "DBG_TRACKING_STARTED",
            properties = TrackingStateEvent(1, calibration, tracking)
        )
    }
}
