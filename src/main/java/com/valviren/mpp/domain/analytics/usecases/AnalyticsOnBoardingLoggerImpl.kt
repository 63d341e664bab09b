/*
 * Logs the ONB_EXITED analytics event through the repository whenever onboarding is left.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.OnBoardingExited
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

class AnalyticsOnBoardingLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsOnBoardingLogger {
    override suspend fun logOnBoardingExited() {
        analyticsRepository.logAnalytic("ONB_EXITED", object : OnBoardingExited {
            // The page is fixed at 0, and the method takes no argument that could supply another
            // value.
            override val page: Int
                get() = 0
        })
    }
}
