/*
 * Logs a review request as one event whose payload exposes the request's criteria, with
 * AnalyticsRepository doing the recording.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.StoreReviewRequestAnalytic
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest

internal class AnalyticsDashboardLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsDashboardLogger {

    override suspend fun logReviewRequest(reviewRequest: ReviewRequest) {
        analyticsRepository.logAnalytic(
            analyticName = "DSH_APPRATINGWIDGET_TRIGGERED",
            analytic = object : StoreReviewRequestAnalytic {
                // Evaluated once, when the object is built, not each time the payload is read.
                override val reviewCriteria = reviewRequest.criteria
            }
        )
    }

}
