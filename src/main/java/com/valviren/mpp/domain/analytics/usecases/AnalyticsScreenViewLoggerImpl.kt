package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

/**
 * Logs screen views; both names are passed on unchanged under the SCREEN_VIEW event key.
 */
class AnalyticsScreenViewLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsScreenViewLogger {
    override suspend fun logScreenView(
        className: String,
        screenName: String
    ) {
        analyticsRepository.logAnalytic(
            "SCREEN_VIEW",
            ScreenViewAnalytic(screenName = screenName, className = className)
        )
    }
}
