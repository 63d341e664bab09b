/*
 * Logs DBG_TRACKER_STATUS_ALREADY_IDLE with an EventPropertiesProvider. AnalyticsRepository is
 * resolved from Koin only when log runs, and the call suspends until it returns.
 */
package app.config5

import app.photocheck.EventPropertiesProvider
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TrackerIdleLogger(
    private val state: TiltTracker
) : KoinComponent {
    suspend fun log() {
        get<AnalyticsRepository>().logAnalytic(
            "DBG_TRACKER_STATUS_ALREADY_IDLE",
            EventPropertiesProvider(10)
        )
    }
}
