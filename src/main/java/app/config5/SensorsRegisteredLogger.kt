/*
 * Logs DBG_SENSORS_REGISTERED with the calibration and tracking flags in a TrackingStateEvent,
 * passing 0 where TrackingStartedLogger passes 1. AnalyticsRepository comes from Koin on each
 * call.
 */
package app.config5

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SensorsRegisteredLogger(
    private val state: TiltTracker,
    private val calibration: Boolean,
    private val tracking: Boolean
) : KoinComponent {
    suspend fun log() {
        get<AnalyticsRepository>().logAnalytic(
            analyticName = "DBG_SENSORS_REGISTERED",
            analytic = TrackingStateEvent(0, calibration, tracking)
        )
    }
}
