/*
 * Declares the two suspend calls for logging attribution and first-run events.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsAttributionLogger {
    suspend fun logSUSAttribution(referrer: String, attributionSources: List<String>)
    suspend fun logSUSFirstRun()
}
