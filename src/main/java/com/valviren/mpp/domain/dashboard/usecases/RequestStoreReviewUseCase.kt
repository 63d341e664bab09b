package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.dashboard.models.review.ReviewRequest
import kotlinx.coroutines.flow.Flow

/**
 * Use case for store review requests in the dashboard.
 */
interface RequestStoreReviewUseCase {
    /**
     * Returns a Flow of current review requests.
     */
    fun getReviewRequestFlow(): Flow<ReviewRequest>

    /**
     * Consumes the current review request.
     * @return Result indicating whether the review request was handled successfully
     */
    suspend fun consumeReviewRequest(): Result<Unit>
}
