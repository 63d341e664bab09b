/*
 * Declares a single suspend call for logging an app review request.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest

interface AnalyticsDashboardLogger {
    suspend fun logReviewRequest(reviewRequest: ReviewRequest)
}
