/*
 * Logs an install referrer URL as a single event whose payload exposes the URL string.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.AnalyticInstallReferrer
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

internal class AnalyticsInstallReferrerLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsInstallReferrerLogger {

    /**
     * The URL is passed on as given, with no parsing or emptiness check.
     */
    override suspend fun logInstallRefererUrl(url: String) {
        analyticsRepository.logAnalytic(
            analyticName = "INSTALL_REFERRER_URL",
            analytic = object : AnalyticInstallReferrer {
                override val url: String = url
            })
    }

}
