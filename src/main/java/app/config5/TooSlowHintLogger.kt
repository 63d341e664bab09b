/*
 * Logs DBG_TOO_SLOW_HINT with the delta, angle and tilt values wrapped in TooSlowHintData.
 * AnalyticsRepository is looked up through Koin when log runs, and log suspends until it returns.
 */
package app.config5

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TooSlowHintLogger(
    private val state: TiltTracker,
    private val delta: Double,
    private val angle: Double,
    private val tilt: Double
) : KoinComponent {
    suspend fun log() {
        get<AnalyticsRepository>().logAnalytic(
            analyticName = "DBG_TOO_SLOW_HINT",
            analytic = TooSlowHintData(delta, angle, tilt)
        )
    }
}
