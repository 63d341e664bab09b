/*
 * Logs DBG_TOO_SLOW_POPUP with TooSlowPopupData built from the tracker, delta and angle.
 * AnalyticsRepository is fetched from Koin inside log, which suspends until logging finishes.
 */
package app.config5

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TooSlowPopupLogger(
    private val state: TiltTracker,
    private val delta: Double,
    private val angle: Double
) : KoinComponent {

    suspend fun log() {
        get<AnalyticsRepository>().logAnalytic(
            analyticName = "DBG_TOO_SLOW_POPUP",
            analytic = TooSlowPopupData(state, delta, angle)
        )
    }
}
