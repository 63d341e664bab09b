/*
 * Logs DBG_TRACKING_FAILED_DETAILS with AnalyticsProperties built from the TrackingIssue and the
 * tracker. AnalyticsRepository is fetched from Koin when log runs, and log suspends until the
 * repository call returns.
 */
package app.config5

import assessment.AnalyticsProperties
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import trackingstate.TrackingIssue

class TrackingFailureLogger(
    private val state: TiltTracker,
    private val error: TrackingIssue
) : KoinComponent {

    suspend fun log() {
        get<AnalyticsRepository>().logAnalytic(
            analyticName = "DBG_TRACKING_FAILED_DETAILS",
            analytic = AnalyticsProperties(error, state, 1)
        )
    }
}
