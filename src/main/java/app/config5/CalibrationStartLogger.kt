/*
 * Logs DBG_START_CALIBRATION with an EventPropertiesProvider. AnalyticsRepository is fetched from
 * Koin on each call, and log suspends until logAnalytic completes.
 */
package app.config5

import app.photocheck.EventPropertiesProvider
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CalibrationStartLogger(
    private val state: TiltTracker
) : KoinComponent {
    suspend fun log() {
        get<AnalyticsRepository>().logAnalytic(
            "DBG_START_CALIBRATION",
            EventPropertiesProvider(9)
        )
    }
}
