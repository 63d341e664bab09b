/*
 * Keeps one pending store-review request in ReviewRepository. A completed purchase sets a request
 * with PURCHASE_COMPLETED criteria, and scoring a sitting sets one with TOTAL_SITTINGS_SCORED once
 * the count of qualifying sittings reaches the threshold. Callers observe the request through
 * getReviewRequestFlow, then call consumeReviewRequest, which logs it to analytics and clears it.
 * Repository failures go to crash reporting as non-fatal events and are returned as Result values.
 */
package com.valviren.mpp.domain.dashboard.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardLogger
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.usecases.PurchaseListenerUseCase
import com.valviren.mpp.domain.core.usecases.ScoreSubmissionListenerUseCase
import com.valviren.mpp.domain.dashboard.models.review.ReviewCriteria
import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest
import com.valviren.mpp.domain.dashboard.repository.ReviewRepository
import logging.ErrorLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach

/**
 * In this specific use case, we do receive events of score and purchase completions to determine if we want
 * to set a review flag (serving as a state) to eventually be consumed. See sub-interfaces of this UseCase.
 */
class RequestStoreReviewUseCaseImpl(
    private val reviewRepository: ReviewRepository,
    private val sittingsRepository: SittingsRepository,
    private val crashReportingProvider: CrashReportingProvider,
    private val logger: AnalyticsDashboardLogger
) : RequestStoreReviewUseCase, ScoreSubmissionListenerUseCase, PurchaseListenerUseCase {

    /**
     *  Reads the request, and sets it to null regardless
     */
    override suspend fun consumeReviewRequest(): Result<Unit> {
        // Only the first emission is read. When there is none, the absence is reported as a
        // non-fatal event rather than failing, and clearing still goes ahead.
        reviewRepository.getReviewRequest()
            .handleError(crashReportingProvider)
            .firstOrNull()?.let { request ->
                logger.logReviewRequest(request)
            } ?: crashReportingProvider.logNonFatalEvent(null, Throwable("Attempted to consumed nonexistent review request."))
        // The returned Result reflects only this clearing write, not the read above.
        return reviewRepository.setRequest(request = null).onFailure {
            crashReportingProvider.logNonFatalEvent(null, it)
        }
    }

    /**
     * Each request is written to the log under the REVIEW tag before the downstream error handling
     * is applied.
     */
    override fun getReviewRequestFlow(): Flow<ReviewRequest> = reviewRepository
            .getReviewRequest()
            .onEach { request ->
                ErrorLogger.log("Use case: $request", "REVIEW", null)
            }
            .handleError(crashReportingProvider)

    override suspend fun onPurchaseCompleted(): Result<Unit> {
        val newReview = object : ReviewRequest {
            override val criteria: ReviewCriteria = ReviewCriteria.PURCHASE_COMPLETED
        }
        return reviewRepository.setRequest(
            newReview
        ).onFailure {
            crashReportingProvider.logNonFatalEvent(null, it)
        }
    }

    override suspend fun onSittingScored(): Result<Unit> {
        // Takes a single snapshot of the scored sittings. A null result stops here with a failure
        // Result after it is reported.
        val sittings = sittingsRepository.getScoredSittingsFlow()
            .handleError(crashReportingProvider)
            .firstOrNull()
            ?: run {
                val e = Throwable("Failed to resolve sittings")
                crashReportingProvider.logNonFatalEvent(null, e)
                return Result.failure(e)
            }

        // Only sittings whose English score is at least 200 count toward the threshold.
        val scoredSittingsCount = sittings.count { it.score!!.englishScore >= 200 }
        // This tests for equality, not a minimum: with a count of 1 or 3 nothing is set, so the
        // request is raised only on a call that sees exactly two qualifying sittings.
        if (scoredSittingsCount != TOTAL_SCORED_SITTINGS_FOR_REVIEW) { return Result.success(Unit) }

        val newRequest = object : ReviewRequest {
            override val criteria: ReviewCriteria = ReviewCriteria.TOTAL_SITTINGS_SCORED
        }
        return reviewRepository.setRequest(
            request = newRequest
        ).onFailure {
            crashReportingProvider.logNonFatalEvent(null, it)
        }
    }

    companion object {
        private const val TOTAL_SCORED_SITTINGS_FOR_REVIEW = 2
    }
}
