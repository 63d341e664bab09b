/*
 * Turns attribution input into repository calls: logSUSAttribution logs an event carrying the
 * source list, stores that same list as a user parameter, then sets the referrer as an analytic
 * constant; logSUSFirstRun logs one event with an empty payload.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.Attribution
import com.valviren.mpp.domain.analytics.models.AttributionFirstRun
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

internal class AnalyticsAttributionLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsAttributionLogger {

    override suspend fun logSUSAttribution(referrer: String, attributionSources: List<String>) {
        analyticsRepository.logAnalytic(
            analyticName = "SUS_ATTRIBUTION",
            analytic = object : Attribution {
                override val sources: List<String> = attributionSources
            })
        // This runs only after logAnalytic returns; if logAnalytic throws, neither this call nor
        // the referrer call happens.
        analyticsRepository.addUserParameter("ATTRIBUTION_SOURCES", attributionSources)
        analyticsRepository.setAnalyticConstant("referrer", referrer)
    }

    override suspend fun logSUSFirstRun() {
        analyticsRepository.logAnalytic("SUS_FIRST_RUN", object : AttributionFirstRun {})
    }

}
